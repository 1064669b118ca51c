/*
 * Binds an array of color strings to round swatches, one per position, painting each swatch's
 * background with the parsed color. The array is kept by reference, so it is not copied. A row
 * view stores its swatch as its tag, so a recycled row skips the lookup.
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

public class Adapter_Color extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] myArray;

    public Adapter_Color(Context context, String[] arr) {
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
        // mutate gives this swatch its own drawable state, so setting its color does not change
        // other swatches that share the background resource.
        GradientDrawable drw = (GradientDrawable) colorview.getBackground().mutate();
        // Color.parseColor throws on a string it cannot parse, so every entry must be a valid
        // color string.
        drw.setColor(Color.parseColor(getItem(i)));
        return view;
    }

}
