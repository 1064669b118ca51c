/*
 * Listener for a horizontal list that reports an effect pick by position and tag, and color or
 * border picks by position.
 */
package extend;

public interface IOnHorizontalListItemSelectedfacecat
{
	void onEffectSelected(int position, String effectTag);
	void onColorSelected(int position);
	void onBorderSelected(int position);
}
