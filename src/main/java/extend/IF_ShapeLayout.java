/*
 * Describes one shape slot: its list of points, its RelativeLayout params and a type code from
 * TYPE_OVAL, TYPE_RECT or TYPE_CUSTOM. Setters keep the passed references, so later edits to the
 * list show through the getter.
 */
package extend;

import android.graphics.PointF;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 文件功能：存放布局控件的版面信息
 * */
public class IF_ShapeLayout {
	private ArrayList<PointF>	arr_point;
	private RelativeLayout.LayoutParams		layoutParams;
	/**
	 * Defaults to 0, which matches none of the type constants until setShapeType is called.
	 */
	private int					typeOfShape;

	public final static int		TYPE_OVAL	= 1, TYPE_RECT = 2, TYPE_CUSTOM = 3;

	public void setLayoutParams(RelativeLayout.LayoutParams mLayoutParams) {
		layoutParams = mLayoutParams;
	}

	public RelativeLayout.LayoutParams getLayoutParams() {
		return this.layoutParams;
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
