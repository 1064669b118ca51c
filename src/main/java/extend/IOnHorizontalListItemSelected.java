/*
 * Callback a horizontal list uses to report a chosen effect by position and tag, with optional
 * extra params.
 */
package extend;

public interface IOnHorizontalListItemSelected
{
	void onEffectSelected(int position, String effectTag, Object... params);
}
