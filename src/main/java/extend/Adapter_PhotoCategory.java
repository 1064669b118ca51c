/*
 * Lists photo categories, each row showing a folder icon that reflects its selected state, the
 * category name and a photo count. The category list is held by reference, so flipping an item's
 * state and calling notifyDataSetChanged updates the icon. Row views keep their child views in a
 * holder stored as the tag.
 */
package extend;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldevel.catfacekhunghinhdep.catface.R;

import java.util.ArrayList;

public class Adapter_PhotoCategory extends BaseAdapter {
    Context mcontext;
    ArrayList<IF_PhotoCategory> arr;
    LayoutInflater inflater;
    ContentResolver resolver;

    public Adapter_PhotoCategory(Context context, ArrayList<IF_PhotoCategory> arr_category) {
        mcontext = context;
        arr = arr_category;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resolver =context.getContentResolver();
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public IF_PhotoCategory getItem(int i) {
        return arr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        viewholder holder;
        // A new row gets a holder holding its three child views; a recycled row reuses it, so
        // findViewById runs only once per row.
        if(view == null){
            view = inflater.inflate(R.layout.item_category, null);
            holder = new viewholder();
            holder.iv = view.findViewById(R.id.item_category_ivDemo);
            holder.txtname = view.findViewById(R.id.item_category_txtCategoryName);
            holder.txtnum = view.findViewById(R.id.item_category_txtNumberOfPhotos);
            view.setTag(holder);
        }
        else{
            holder = (viewholder) view.getTag();
        }
        IF_PhotoCategory item = getItem(i);
        // The icon is set on every bind, so a recycled row never keeps the previous item's
        // selection icon.
        if(item.get_selectedState()) holder.iv.setImageResource(R.drawable.icon_folder_selected);
        else holder.iv.setImageResource(R.drawable.icon_folder_normal);
        holder.txtname.setText(item.get_categoryName());
        int num = item.get_numberOfPhotos();
        // Counts below 2 use the singular: 0 gives "0 photo", 1 gives "1 photo", 5 gives "5
        // photos".
        if(num < 2) holder.txtnum.setText(num + " photo");
        else holder.txtnum.setText(num + " photos");

        return view;
    }
    /**
     * Holds the row's icon and two text views so rebinding skips lookups.
     */
    private class viewholder{
        ImageView iv;
        TextView txtname;
        TextView txtnum;
    }
}
