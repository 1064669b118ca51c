/*
 * Node of a layout tree. Each item holds ViewGroup layout params, an orientation flag and a list
 * of child items, plus border, margin and shape data. A node with a null or empty child list is
 * treated as a leaf by is_Child. Setters store references as given, and get_subItems returns the
 * live list, so adding to it changes the node's children.
 */
package extend;

import android.graphics.PointF;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 文件功能：存放布置图信息
 * */
public class Info_LayoutItem {
	private ArrayList<PointF>	arr_point;
	private int					typeOfShape;

	public final static int		TYPE_OVAL	= 1, TYPE_RECT = 2, TYPE_CUSTOM = 3;
	private ArrayList<Info_LayoutItem> _subItems;
	private ViewGroup.LayoutParams _layoutParams;
	private boolean _isHorizontal, _isLinearLayout, _isBorder = false;
	/**
	 * The default margin is read from Supporter.VALUE_MARGIN_SMALL when the object is built.
	 * Changing that static later leaves existing items unchanged.
	 */
	private int _borderStyle, _marginInPixels = Supporter.VALUE_MARGIN_SMALL;

	public Info_LayoutItem(ViewGroup.LayoutParams layoutParams, boolean isHorizontal) {
		_layoutParams = layoutParams;
		_isHorizontal = isHorizontal;
		// Starts false. Only set_isLinearLayout changes it.
		_isLinearLayout = false;
		_subItems = new ArrayList<Info_LayoutItem>();
	}

	public Info_LayoutItem(ViewGroup.LayoutParams layoutParams, boolean isHorizontal, int marginInPixels) {
		// Delegating first creates the empty child list; only then does the explicit margin
		// replace the default.
		this(layoutParams, isHorizontal);
		_marginInPixels = marginInPixels;
	}

	public ViewGroup.LayoutParams get_layoutParams() {
		return _layoutParams;
	}

	public boolean is_isHorizontal() {
		return _isHorizontal;
	}

	public boolean is_isLinearLayout() {
		return _isLinearLayout;
	}

	public boolean is_Child() {
		// True for a node with no children, whether set_subItems stored null or the list is empty.
		return _subItems == null || _subItems.size() == 0;
	}

	public boolean is_border() {
		return _isBorder;
	}

	public int get_marginInPixels() {
		// Returns twice the stored value, for example the default 5 gives 10. set_marginInPixels
		// stores the raw value, so a set followed by a get doubles it.
		return _marginInPixels * 2;
	}

	public ArrayList<Info_LayoutItem> get_subItems() {
		return _subItems;
	}

	public void set_layoutParams(ViewGroup.LayoutParams _layoutParams) {
		this._layoutParams = _layoutParams;
	}

	public void set_isHorizontal(boolean _isHorizontal) {
		this._isHorizontal = _isHorizontal;
	}

	public void set_isLinearLayout(boolean _isLinearLayout) {
		this._isLinearLayout = _isLinearLayout;
	}

	public void set_isBorder(boolean isBorder) {
		this._isBorder = isBorder;
	}

	public void set_marginInPixels(int marginInPixels) {
		this._marginInPixels = marginInPixels;
	}

	public void set_subItems(ArrayList<Info_LayoutItem> _subItems) {
		this._subItems = _subItems;
	}

	public void setListOfPoint(ArrayList<PointF> listpoint) {
		arr_point = listpoint;
	}

	public ArrayList<PointF> getListOfPoint() {
		return this.arr_point;
	}

	public void setShapeType(int mTypeofshape) {
		this.typeOfShape = mTypeofshape;
	}

	public int getShapeType() {
		return this.typeOfShape;
	}
}
