package extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.weldevel.catfacekhunghinhdep.catface.R;

import java.util.ArrayList;

public class Adapter_Photo_Selected extends BaseAdapter {
    /**
     * Requested width and height for decoding, from Supporter.convertToDp(100).
     */
    int sizeOfBitmap = Supporter.convertToDp(100);
    Context context;
    LayoutInflater inflater;
    ArrayList<String> data;

    public Adapter_Photo_Selected(Context context, ArrayList<String> arr_imgPath) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = arr_imgPath;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        viewholder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo_selected, null);
            holder = new viewholder();

            holder.iv = view.findViewById(R.id.item_photo_selected_imgview);
            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.btn = view.findViewById(R.id.item_photo_selected_btnRemove);
            // Created once per inflated row, so it must not capture position; it reads the tag set
            // on each bind.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button tag holds the position this view currently shows
                    data.remove((int) (Integer) view.getTag());
                    notifyDataSetChanged();
                }
            });
            view.setTag(holder);
        } else {
            holder = (viewholder) view.getTag();
        }
        // Refreshed on every bind, whether the row is new or recycled.
        holder.btn.setTag(position);
        Bitmap bm = BitmapLoader.loadBitmapFromFile(getItem(position).replace("files://", ""), sizeOfBitmap, sizeOfBitmap);
        holder.iv.setImageBitmap(bm);
        return view;
    }
    class viewholder{
        View_SquareImageView iv;
        ImageButton btn;
    }
}
