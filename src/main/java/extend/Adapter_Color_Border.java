/*
 * Binds color strings to swatches that show the color as a border stroke, with position 0 reserved
 * for a remove icon. A swatch view switches between the icon and a stroked GradientDrawable
 * background. The swatch's own tag marks which one it holds, so a recycled view can be put back
 * into the right state before it is drawn.
 */
package extend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldevel.catfacekhunghinhdep.catface.R;

public class Adapter_Color_Border extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] myArray;
    /**
     * Stroke width from Supporter.convertToDp(5), computed once per adapter.
     */
    private int strokeWidth;

    public Adapter_Color_Border(Context context, String[] arr) {
        strokeWidth = Supporter.convertToDp(5);
        this.context = context;
        this.myArray = arr;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return myArray.length;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public String getItem(int i) {
        return myArray[i];
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View colorview;
        if (view == null) {
            view = inflater.inflate(R.layout.item_color, viewGroup, false);
            colorview = view.findViewById(R.id.item_color_view);
            view.setTag(colorview);
        } else {
            colorview = (View) view.getTag();
        }
        // The row's tag is the swatch view, while the swatch's own tag records "image" when it
        // shows the icon.
        if (i == 0) {
            colorview.setBackgroundResource(R.drawable.icon_remove);
            colorview.setTag("image");
        }
        else {
            // A recycled view that last showed the icon gets the border drawable back before the
            // cast to GradientDrawable below. Comparing with == works here because both "image"
            // literals are the same interned string.
            if (colorview.getTag() == "image") {
                colorview.setBackgroundResource(R.drawable.drw_color_list_item_border);
                colorview.setTag("");
            }
            // mutate keeps this stroke color from reaching other swatches that share the drawable
            // resource.
            GradientDrawable drw = (GradientDrawable) colorview.getBackground().mutate();
            drw.setStroke(strokeWidth, Color.parseColor(getItem(i)));

        }


        return view;
    }

}
