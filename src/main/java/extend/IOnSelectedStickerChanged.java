/*
 * Single-method listener that receives a View_Sticker_With_Transform whenever onChanged is called.
 */
package extend;

public interface IOnSelectedStickerChanged
{
	void onChanged(View_Sticker_With_Transform _justreleaseditem);
}
