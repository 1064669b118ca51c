/*
 * Single-method listener that receives a View_User_Photo whenever onChanged is called.
 */
package extend;

public interface IOnUserPhotoSelected
{
	void onChanged(View_User_Photo _justreleasedPhoto);
}
