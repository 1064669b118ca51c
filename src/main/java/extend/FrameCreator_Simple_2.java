package extend;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Builds an Info_LayoutItem tree for a frame: a root that fills its parent, plus one to four sub
 * items placed by percentages of the pattern size. Per-call state lives in fields, so one instance
 * must not run createFrame on two threads at once. Each call creates fresh objects, so a result
 * returned earlier is not changed by a later call.
 */
public class FrameCreator_Simple_2 {
	
	/**
	 * Recreated at the start of every createFrame call; the frameFor methods only append to it.
	 */
	private ArrayList<Info_LayoutItem> subList;
	/**
	 * Stays null until the first createFrame call. The frameFor methods dereference it, so they
	 * may only run from inside createFrame.
	 */
	private Info_LayoutItem result = null;

	/**
	 * These codes are passed unchanged to setShapeType. The branch notes "1: Oval, 2: Rectangle,
	 * 3: Custom" restate them, so renumbering here leaves those notes stale.
	 */
	private final int TYPE_CUSTOM = 3; //custom shape
	private final int TYPE_OVAL = 1; //oval shape
	private final int TYPE_RECT = 2; //rectangle shape
	
	private Resources res;
	private ViewGroup.LayoutParams params_root;
	
	public FrameCreator_Simple_2(Resources pRes)
	{
		res = pRes;
	}
	
	
	/**
	 * The integer part picks how many sub items are built: below 2 gives one (this includes 0 and
	 * negatives), [2,3) gives two, [3,4) gives three, and everything else gives four. NaN also
	 * gives four, because every comparison with NaN is false. Within a method the whole value must
	 * equal one of its literals. If it matches none, that method's defaults stand: zero-size
	 * rectangles at margin 0. The global Supporter.IS_SHADER_USING flag is cleared on every call,
	 * before any layout is chosen.
	 */
	public Info_LayoutItem createFrame(float pFrameType)
	{
		//Initialize values
		Supporter.IS_SHADER_USING = false;
		// A fresh list, so items from a previous frame never carry into this one. The list itself
		// is handed to result at the end.
		subList = new ArrayList<Info_LayoutItem>();
		
		//Create root LayoutParams
		params_root = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
		result = new Info_LayoutItem(params_root, false);
		// Every frameFor method sets this back to false, so the returned root is never marked
		// linear. The true value only holds until dispatch.
		result.set_isLinearLayout(true);	//Use as LinearLayout
		
		//Create frame by the number of sub layouts

		if( pFrameType < 2f )		//Create a frame which has one subLayout
		{
			frameForOne(pFrameType);
		}
		else if( pFrameType < 3f )	//Create a frame which has two subLayout
		{
			frameForTwo(pFrameType);
		}
		else if( pFrameType < 4f ) //Create a frame which has three subLayout
		{
			frameForThree(pFrameType);
		}
		else		//Create a frame which has four subLayout
		{
			frameForFour(pFrameType);
		}
		
		//Finally set the list of sub items
		result.set_subItems(subList);
		
		return result;	//return the root item which holds the frame's sub items
	}
	
	private void frameForOne(float pFrameType)
	{
		//Set as RelativeLayout
		result.set_isLinearLayout(false);
		
		//sub1 variables
		double width = 0, height = 0;
		double left = 0, top = 0;
		// These defaults survive when no branch matches: width and height 0 give a zero-size
		// rectangle at the top-left.
		int shapeType = TYPE_RECT;
		
		// Exact float equality, so callers must pass the same float value, such as the literal
		// 1.1f. 1.1f and 1.10f are the same float, which is why 1.9f is followed by 1.11f rather
		// than 1.10f. A value produced by arithmetic may round to a neighbouring float and match
		// no branch.
		if( pFrameType == 1.1f )
		{
			// All fifteen one-item layouts are identical: one rectangle covering the whole
			// pattern.
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.2f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.3f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.4f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.5f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.6f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.7f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.8f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.9f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.11f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.12f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.13f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.14f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		else if( pFrameType == 1.15f )
		{
			width = 100; height = 100;	//fill whole pattern
			left = 0; top = 0;				//fill whole pattern
			shapeType = TYPE_RECT;	//rectangle shape
		}
		
		//Change position and size with scaled ratio
		left *= Supporter.RATIO_SCALED_WIDTH;
		// Scaling must be applied to the percentages before the ceil below; scaling
		// already-rounded pixels would also scale the rounding.
		top *= Supporter.RATIO_SCALED_HEIGHT;
		width *= Supporter.RATIO_SCALED_WIDTH;
		height *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width / 100);
		// Percent to pixels, rounded up. With RATIO_SCALED_WIDTH 1 and SIZE_PATTERN_WIDTH 720,
		// width 100 becomes 720 px and left 10 becomes 72 px.
		height = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height / 100);
		left = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left / 100);
		top = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top / 100);
		
		//Make LayoutParams
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)height);
		// With no alignment rules, a RelativeLayout child sits at the parent's top-left, offset by
		// these margins.
		params.leftMargin = (int)left;
		params.topMargin = (int)top;
		
		//Create Info_LayoutItem
		Info_LayoutItem sub_item1 = new Info_LayoutItem(params, false);
		
		//Set all values to Info_LayoutItem
		sub_item1.setShapeType(shapeType);
		
		//Add to subList
		subList.add(sub_item1);
	}
	
	
	/**
	 * Two sub items. Each geometry is in percent of the pattern: 100 is the full width or height,
	 * and left/top are offsets from the top-left.
	 */
	private void frameForTwo(float pFrameType)
	{
		//set as RelativeLayout
		result.set_isLinearLayout(false);
		
		//sub1 variables
		double width_sub1 = 0, height_sub1 = 0;
		double left_sub1 = 0, top_sub1 = 0;
		int shapeType_sub1 = TYPE_RECT;
		//sub2 variables
		double width_sub2 = 0, height_sub2 = 0;
		double left_sub2 = 0, top_sub2 = 0;
		int shapeType_sub2 = TYPE_RECT;
		
		
		if( pFrameType == 2.1f )
		{					
			//Sub1[left: 10%, top: 12%]
			width_sub1 = 55; height_sub1 = 36;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 10; top_sub1 = 12;			//so Sub1 take up from 10% to 65% in the width
			shapeType_sub1 = TYPE_RECT;		//1: Oval, 2: Rectangle, 3: Custom
			//Sub2[left: 28%, top: 53%]
			width_sub2 = 55; height_sub2 = 41;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 28; top_sub2 = 53;			//so Sub2 take up from 28% to 83%, 53% to 94%
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.2f )
		{
			//Sub1[left: 10%, top: 10%]
			width_sub1 = 54; height_sub1 = 41;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 10; top_sub1 = 10;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 42%, top: 53%]
			width_sub2 = 55; height_sub2 = 42;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 42; top_sub2 = 53;
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.3f )
		{
			//Sub1[left: 10%, top: 5%]
			width_sub1 = 56; height_sub1 = 42;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 10; top_sub1 = 5;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 43%, top: 47%]
			width_sub2 = 33; height_sub2 = 50;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 43; top_sub2 = 47;
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.4f )
		{
			//Sub1[left: 44%, top: 16%]
			width_sub1 = 52; height_sub1 = 52;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 44; top_sub1 = 16;
			// Both items in 2.4 are ovals. Equal percentages, as in 52 by 52, give a circle only
			// when the scaled pattern width and height are equal.
			shapeType_sub1 = TYPE_OVAL;
			//Sub2[left: 1%, top: 47%]
			width_sub2 = 54; height_sub2 = 52;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 1; top_sub2 = 47;
			shapeType_sub2 = TYPE_OVAL;
		}
		else if( pFrameType == 2.5f )
		{
			//Sub1[left: 9%, top: 17%]
			width_sub1 = 55; height_sub1 = 37;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 9; top_sub1 = 17;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 39%, top: 52%]
			width_sub2 = 53; height_sub2 = 59;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 39; top_sub2 = 52;
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.6f )
		{			
			//Sub1[left: 10%, top: 12%]
			width_sub1 = 55; height_sub1 = 36;	//Each number refer to ratio and 100 means whole width or height
			// Same geometry and shapes as 2.1.
			left_sub1 = 10; top_sub1 = 12;			//so Sub1 take up from 10% to 65% in the width
			shapeType_sub1 = TYPE_RECT;		//1: Oval, 2: Rectangle, 3: Custom
			//Sub2[left: 28%, top: 53%]
			width_sub2 = 55; height_sub2 = 41;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 28; top_sub2 = 53;			//so Sub2 take up from 28% to 83%, 53% to 94%
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.7f )
		{
			//Sub1[left: 43%, top: 4%]
			width_sub1 = 50; height_sub1 = 38;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 43; top_sub1 = 4;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 10%, top: 52%]
			width_sub2 = 57; height_sub2 = 38;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 10; top_sub2 = 52;
			shapeType_sub2 = TYPE_RECT;
		}
		else if( pFrameType == 2.8f )
		{
			//Sub1[left: 62%, top: 7%]
			width_sub1 = 30; height_sub1 = 37;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 62; top_sub1 = 7;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 25%, top: 44%]
			width_sub2 = 28; height_sub2 = 36;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 25; top_sub2 = 44;
			shapeType_sub2 = TYPE_RECT;
		}
		

		
		//Change position and size with scaled ratio
		left_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub1 / 100);
		// Left and width are rounded up separately, so an item's right edge can land one pixel
		// past the rounded sum. With a pattern width of 1001: left 10% becomes ceil(100.1) = 101,
		// width 55% becomes ceil(550.55) = 551, right edge 652. Yet 65% is ceil(650.65) = 651.
		// Neighbouring items can therefore overlap by a pixel.
		height_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub1 / 100);
		left_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub1 / 100);
		top_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub1 / 100);
		
		//Make LayoutParams for sub1
		RelativeLayout.LayoutParams params_sub1 = new RelativeLayout.LayoutParams((int)width_sub1, (int)height_sub1);
		params_sub1.leftMargin = (int)left_sub1;
		params_sub1.topMargin = (int)top_sub1;
		
		
		//Change position and size with scaled ratio
		left_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub2 / 100);
		height_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub2 / 100);
		left_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub2 / 100);
		top_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub2 / 100);
		
		//Make LayoutParams for sub2
		RelativeLayout.LayoutParams params_sub2 = new RelativeLayout.LayoutParams((int)width_sub2, (int)height_sub2);
		params_sub2.leftMargin = (int)left_sub2;
		params_sub2.topMargin = (int)top_sub2;
		
		
		//Create Info_LayoutItem sub1
		Info_LayoutItem sub_item1 = new Info_LayoutItem(params_sub1, false);
		
		//Create Info_LayoutItem sub2
		Info_LayoutItem sub_item2 = new Info_LayoutItem(params_sub2, false);
		
		//Set all values to Info_LayoutItem
		//sub1
		sub_item1.setShapeType(shapeType_sub1);
		//sub2
		sub_item2.setShapeType(shapeType_sub2);

		
		//Add to subList
		subList.add(sub_item1);
		// Appended in sub-number order, so index 0 is sub1. Reordering these calls changes which
		// index each sub item gets.
		subList.add(sub_item2);
	}
	
	
	/**
	 * Three sub items, built the same way as frameForTwo. Each item's percentages are scaled and
	 * converted on their own, so one item's rounding never shifts another.
	 */
	private void frameForThree(float pFrameType)
	{
		//set as RelativeLayout
		result.set_isLinearLayout(false);
		
		//sub1 variables
		double width_sub1 = 0, height_sub1 = 0;
		double left_sub1 = 0, top_sub1 = 0;
		int shapeType_sub1 = TYPE_RECT;
		//sub2 variables
		double width_sub2 = 0, height_sub2 = 0;
		double left_sub2 = 0, top_sub2 = 0;
		int shapeType_sub2 = TYPE_RECT;
		//sub3 variables
		double width_sub3 = 0, height_sub3 = 0;
		double left_sub3 = 0, top_sub3 = 0;
		int shapeType_sub3 = TYPE_RECT;
		
		
		// Each layout sets all three items. An unmatched value in [3,4) leaves three zero-size
		// rectangles.
		if( pFrameType == 3.1f )
		{					
			//Sub1[left: 12%, top: 9%]
			width_sub1 = 41; height_sub1 = 32;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 12; top_sub1 = 9;
			shapeType_sub1 = TYPE_RECT;		//1: Oval, 2: Rectangle, 3: Custom
			//Sub2[left: 6%, top: 58%]
			width_sub2 = 42; height_sub2 = 32;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 6; top_sub2 = 58;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 55%, top: 33%]
			width_sub3 = 43; height_sub3 = 32;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 55; top_sub3 = 33;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.2f )
		{
			//Sub1[left: 2%, top: 2%]
			width_sub1 = 33; height_sub1 = 61;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 2; top_sub1 = 2;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 35%, top: 19%]
			width_sub2 = 32; height_sub2 = 55;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 35; top_sub2 = 19;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 67%, top: 24%]
			width_sub3 = 32; height_sub3 = 49;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 67; top_sub3 = 24;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.3f )
		{
			//Sub1[left: 36%, top: 7%]
			width_sub1 = 59; height_sub1 = 40;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 36; top_sub1 = 7;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 26%, top: 35%]
			width_sub2 = 61; height_sub2 = 40;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 26; top_sub2 = 35;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 8%, top: 66%]
			width_sub3 = 59; height_sub3 = 29;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 8; top_sub3 = 66;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.4f )
		{
			//Sub1[left: 14%, top: 9%]
			width_sub1 = 48; height_sub1 = 47;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 14; top_sub1 = 9;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 34%, top: 38%]
			width_sub2 = 54; height_sub2 = 39;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 34; top_sub2 = 38;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 12%, top: 71%]
			width_sub3 = 50; height_sub3 = 24;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 12; top_sub3 = 71;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.5f )
		{
			//Sub1[left: 4%, top: 55%]
			width_sub1 = 39; height_sub1 = 41;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 4; top_sub1 = 55;
			// Sub1 in 3.5 is the only oval in this method.
			shapeType_sub1 = TYPE_OVAL;
			//Sub2[left: 52%, top: 6%]
			width_sub2 = 42; height_sub2 = 34;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 52; top_sub2 = 6;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 52%, top: 58%]
			width_sub3 = 42; height_sub3 = 37;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 52; top_sub3 = 58;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.6f )
		{
			//Sub1[left: 1%, top: 1%]
			width_sub1 = 55; height_sub1 = 59;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 1; top_sub1 = 1;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 57%, top: 2%]
			width_sub2 = 42; height_sub2 = 58;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 57; top_sub2 = 2;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 1%, top: 61%]
			width_sub3 = 55; height_sub3 = 37;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 1; top_sub3 = 61;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.7f )
		{
			//Sub1[left: 1%, top: 1%]
			width_sub1 = 48; height_sub1 = 57;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 1; top_sub1 = 1;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 1%, top: 60%]
			width_sub2 = 48; height_sub2 = 39;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 1; top_sub2 = 60;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 49%, top: 40%]
			width_sub3 = 50; height_sub3 = 59;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 49; top_sub3 = 40;
			shapeType_sub3 = TYPE_RECT;
		}
		else if( pFrameType == 3.8f )
		{
			//Sub1[left: 1%, top: 35%]
			width_sub1 = 50; height_sub1 = 63;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 1; top_sub1 = 35;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 51%, top: 1%]
			width_sub2 = 48; height_sub2 = 50;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 51; top_sub2 = 1;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 51%, top: 51%]
			width_sub3 = 48; height_sub3 = 48;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 51; top_sub3 = 51;
			shapeType_sub3 = TYPE_RECT;
		}
		
		//Change position and size with scaled ratio
		left_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub1 / 100);
		height_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub1 / 100);
		left_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub1 / 100);
		top_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub1 / 100);
		
		//Make LayoutParams for sub1
		RelativeLayout.LayoutParams params_sub1 = new RelativeLayout.LayoutParams((int)width_sub1, (int)height_sub1);
		params_sub1.leftMargin = (int)left_sub1;
		params_sub1.topMargin = (int)top_sub1;
		
		
		//Change position and size with scaled ratio
		left_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub2 / 100);
		height_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub2 / 100);
		left_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub2 / 100);
		top_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub2 / 100);
		
		//Make LayoutParams for sub2
		RelativeLayout.LayoutParams params_sub2 = new RelativeLayout.LayoutParams((int)width_sub2, (int)height_sub2);
		params_sub2.leftMargin = (int)left_sub2;
		params_sub2.topMargin = (int)top_sub2;
		
		
		
		//Change position and size with scaled ratio
		left_sub3 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub3 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub3 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub3 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub3 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub3 / 100);
		height_sub3 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub3 / 100);
		left_sub3 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub3 / 100);
		top_sub3 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub3 / 100);
		
		//Make LayoutParams for sub3
		RelativeLayout.LayoutParams params_sub3 = new RelativeLayout.LayoutParams((int)width_sub3, (int)height_sub3);
		params_sub3.leftMargin = (int)left_sub3;
		params_sub3.topMargin = (int)top_sub3;
		

		
		//Create Info_LayoutItem sub1
		Info_LayoutItem sub_item1 = new Info_LayoutItem(params_sub1, false);
		
		//Create Info_LayoutItem sub2
		Info_LayoutItem sub_item2 = new Info_LayoutItem(params_sub2, false);
		
		//Create Info_LayoutItem sub3
		Info_LayoutItem sub_item3 = new Info_LayoutItem(params_sub3, false);
		
		//Set all values to Info_LayoutItem
		//sub1
		sub_item1.setShapeType(shapeType_sub1);
		//sub2
		sub_item2.setShapeType(shapeType_sub2);
		//sub3
		sub_item3.setShapeType(shapeType_sub3);

		
		//Add to subList
		subList.add(sub_item1);
		subList.add(sub_item2);
		subList.add(sub_item3);
	}
	
	
	private void frameForFour(float pFrameType)
	{
		//set as RelativeLayout
		result.set_isLinearLayout(false);
		
		//sub1 variables
		double width_sub1 = 0, height_sub1 = 0;
		double left_sub1 = 0, top_sub1 = 0;
		int shapeType_sub1 = TYPE_RECT;
		//sub2 variables
		double width_sub2 = 0, height_sub2 = 0;
		double left_sub2 = 0, top_sub2 = 0;
		int shapeType_sub2 = TYPE_RECT;
		//sub3 variables
		double width_sub3 = 0, height_sub3 = 0;
		double left_sub3 = 0, top_sub3 = 0;
		int shapeType_sub3 = TYPE_RECT;
		//sub4 variables
		double width_sub4 = 0, height_sub4 = 0;
		double left_sub4 = 0, top_sub4 = 0;
		int shapeType_sub4 = TYPE_RECT;
		
		
		// Any value of 4 or more that is not one of these six, such as 5.0f, lands here and yields
		// four zero-size rectangles.
		if( pFrameType == 4.1f )
		{					
			//Sub1[left: 11%, top: 17%]
			width_sub1 = 33; height_sub1 = 46;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 11; top_sub1 = 17;
			shapeType_sub1 = TYPE_RECT;					//1: Oval, 2: Rectangle, 3: Custom
			//Sub2[left: 14%, top: 60%]
			width_sub2 = 34; height_sub2 = 32;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 14; top_sub2 = 60;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 59%, top: 14%]
			width_sub3 = 33; height_sub3 = 31;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 59; top_sub3 = 14;
			shapeType_sub3 = TYPE_RECT;
			//Sub4[left: 59%, top: 59%]
			width_sub4 = 32; height_sub4 = 30;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 59; top_sub4 = 59;
			shapeType_sub4 = TYPE_RECT;
		}
		else if( pFrameType == 4.2f )
		{
			//Sub1[left: 5%, top: 26%]
			width_sub1 = 73; height_sub1 = 48;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 5; top_sub1 = 26;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 45%, top: 12%]
			width_sub2 = 32; height_sub2 = 26;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 45; top_sub2 = 12;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 45%, top: 46%]
			width_sub3 = 25; height_sub3 = 42;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 45; top_sub3 = 46;
			shapeType_sub3 = TYPE_RECT;
			//Sub4[left: 78%, top: 46%]
			width_sub4 = 17; height_sub4 = 19;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 78; top_sub4 = 46;
			shapeType_sub4 = TYPE_RECT;
		}
		else if( pFrameType == 4.3f )
		{
			//Sub1[left: 9%, top: 8%]
			width_sub1 = 38; height_sub1 = 37;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 9; top_sub1 = 8;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 56%, top: 15%]
			width_sub2 = 29; height_sub2 = 30;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 56; top_sub2 = 15;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 24%, top: 54%]
			width_sub3 = 23; height_sub3 = 23;	//Each number refer to ratio and 100 means whole width or height
			// 4.3 sets no shape for sub3, so it keeps the TYPE_RECT assigned at declaration.
			left_sub3 = 24; top_sub3 = 54;
			//Sub4[left: 57%, top: 55%]
			width_sub4 = 40; height_sub4 = 38;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 57; top_sub4 = 55;
			shapeType_sub4 = TYPE_RECT;
		}
		else if( pFrameType == 4.4f )
		{
			//Sub1[left: 6%, top: 10%]
			width_sub1 = 45; height_sub1 = 66;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 6; top_sub1 = 10;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 56%, top: 6%]
			width_sub2 = 40; height_sub2 = 38;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 56; top_sub2 = 6;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 56%, top: 48%]
			width_sub3 = 23; height_sub3 = 21;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 56; top_sub3 = 48;
			shapeType_sub3 = TYPE_RECT;
			//Sub4[left: 72%, top: 73%]
			width_sub4 = 24; height_sub4 = 22;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 72; top_sub4 = 73;
			shapeType_sub4 = TYPE_RECT;
		}
		else if( pFrameType == 4.5f )
		{
			//Sub1[left: 6%, top: 32%]
			width_sub1 = 43; height_sub1 = 27;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 6; top_sub1 = 32;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 6%, top: 63%]
			width_sub2 = 43; height_sub2 = 25;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 6; top_sub2 = 63;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 53%, top: 32%]
			width_sub3 = 44; height_sub3 = 27;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 53; top_sub3 = 32;
			shapeType_sub3 = TYPE_RECT;
			//Sub4[left: 53%, top: 63%]
			width_sub4 = 43; height_sub4 = 25;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 53; top_sub4 = 63;
			shapeType_sub4 = TYPE_RECT;
		}
		else if( pFrameType == 4.6f )
		{
			//Sub1[left: 3%, top: 5%]
			width_sub1 = 46; height_sub1 = 27;	//Each number refer to ratio and 100 means whole width or height
			left_sub1 = 3; top_sub1 = 5;
			shapeType_sub1 = TYPE_RECT;
			//Sub2[left: 3%, top: 38%]
			width_sub2 = 46; height_sub2 = 26;	//Each number refer to ratio and 100 means whole width or height
			left_sub2 = 3; top_sub2 = 38;
			shapeType_sub2 = TYPE_RECT;
			//Sub3[left: 3%, top: 70%]
			width_sub3 = 46; height_sub3 = 26;	//Each number refer to ratio and 100 means whole width or height
			left_sub3 = 3; top_sub3 = 70;
			shapeType_sub3 = TYPE_RECT;
			//Sub4[left: 56%, top: 55%]
			width_sub4 = 40; height_sub4 = 40;	//Each number refer to ratio and 100 means whole width or height
			left_sub4 = 56; top_sub4 = 55;
			// A 40 by 40 percent oval is a circle only if the scaled pattern is square. With 720
			// by 1280 it becomes 288 by 512 px.
			shapeType_sub4 = TYPE_OVAL;
		}
		
		//Change position and size with scaled ratio
		left_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub1 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub1 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub1 / 100);
		height_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub1 / 100);
		left_sub1 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub1 / 100);
		top_sub1 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub1 / 100);
		
		//Make LayoutParams for sub1
		RelativeLayout.LayoutParams params_sub1 = new RelativeLayout.LayoutParams((int)width_sub1, (int)height_sub1);
		params_sub1.leftMargin = (int)left_sub1;
		params_sub1.topMargin = (int)top_sub1;
		
		
		//Change position and size with scaled ratio
		left_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub2 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub2 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub2 / 100);
		height_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub2 / 100);
		left_sub2 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub2 / 100);
		top_sub2 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub2 / 100);
		
		//Make LayoutParams for sub2
		RelativeLayout.LayoutParams params_sub2 = new RelativeLayout.LayoutParams((int)width_sub2, (int)height_sub2);
		params_sub2.leftMargin = (int)left_sub2;
		params_sub2.topMargin = (int)top_sub2;
		
		
		
		//Change position and size with scaled ratio
		left_sub3 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub3 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub3 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub3 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub3 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub3 / 100);
		height_sub3 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub3 / 100);
		left_sub3 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub3 / 100);
		top_sub3 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub3 / 100);
		
		//Make LayoutParams for sub3
		RelativeLayout.LayoutParams params_sub3 = new RelativeLayout.LayoutParams((int)width_sub3, (int)height_sub3);
		params_sub3.leftMargin = (int)left_sub3;
		params_sub3.topMargin = (int)top_sub3;
		
		

		
		//Change position and size with scaled ratio
		left_sub4 *= Supporter.RATIO_SCALED_WIDTH;
		top_sub4 *= Supporter.RATIO_SCALED_HEIGHT;
		width_sub4 *= Supporter.RATIO_SCALED_WIDTH;
		height_sub4 *= Supporter.RATIO_SCALED_HEIGHT;
		
		//Change ratio to pixel
		width_sub4 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * width_sub4 / 100);
		height_sub4 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * height_sub4 / 100);
		left_sub4 = Math.ceil(Supporter.SIZE_PATTERN_WIDTH * left_sub4 / 100);
		top_sub4 = Math.ceil(Supporter.SIZE_PATTERN_HEIGHT * top_sub4 / 100);
		
		//Make LayoutParams for sub4
		RelativeLayout.LayoutParams params_sub4 = new RelativeLayout.LayoutParams((int)width_sub4, (int)height_sub4);
		params_sub4.leftMargin = (int)left_sub4;
		params_sub4.topMargin = (int)top_sub4;
		


		//Create Info_LayoutItem sub1
		Info_LayoutItem sub_item1 = new Info_LayoutItem(params_sub1, false);
		
		//Create Info_LayoutItem sub2
		Info_LayoutItem sub_item2 = new Info_LayoutItem(params_sub2, false);
		
		//Create Info_LayoutItem sub3
		Info_LayoutItem sub_item3 = new Info_LayoutItem(params_sub3, false);
		
		//Create Info_LayoutItem sub4
		Info_LayoutItem sub_item4 = new Info_LayoutItem(params_sub4, false);
		
		//Set all values to Info_LayoutItem
		//sub1
		sub_item1.setShapeType(shapeType_sub1);
		//sub2
		sub_item2.setShapeType(shapeType_sub2);
		//sub3
		sub_item3.setShapeType(shapeType_sub3);
		//sub4
		sub_item4.setShapeType(shapeType_sub4);
		

		
		//Add to subList
		subList.add(sub_item1);
		// Four items in sub-number order; index 3 is sub4.
		subList.add(sub_item2);
		subList.add(sub_item3);
		subList.add(sub_item4);
	}


}
