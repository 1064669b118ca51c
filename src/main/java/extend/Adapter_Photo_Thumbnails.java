/*
 * Shows gallery images by media ID as square thumbnails. For each bind it asks MediaStore for the
 * MINI_KIND thumbnail of that ID and sets the bitmap. The ID list is held by reference, and a row
 * stores its image view as its tag for reuse.
 */
package extend;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldevel.catfacekhunghinhdep.catface.R;

import java.util.ArrayList;

public class Adapter_Photo_Thumbnails extends BaseAdapter {
    Context mcontext;
    ContentResolver resolver;
    ArrayList<Integer> arr_thumbnails;
    LayoutInflater inflater;

    public Adapter_Photo_Thumbnails(Context context, ArrayList<Integer> thumbnailIDs) {
        mcontext = context;
        resolver =context.getContentResolver();
        arr_thumbnails = thumbnailIDs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arr_thumbnails.size();
    }

    /**
     * Returns the boxed ID, which is unboxed and widened to long for getThumbnail.
     */
    @Override
    public Integer getItem(int i) {
        return arr_thumbnails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View_SquareImageView iv;
        if(view==null){
            view = inflater.inflate(R.layout.item_photo, null);
            iv = view.findViewById(R.id.item_photo_imgview);
            view.setTag(iv);
        }
        else{
            iv = (View_SquareImageView) view.getTag();
        }
        // Fetched on every bind with no options and no caching, so scrolling back to a row fetches
        // its thumbnail again.
        Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(resolver, getItem(i), MediaStore.Images.Thumbnails.MINI_KIND, null);
        iv.setImageBitmap(bm);
        return view;
    }
}
