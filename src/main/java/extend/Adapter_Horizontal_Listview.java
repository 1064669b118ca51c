/*
 * Shows a list of image URIs in fixed-size ImageViews, loading each through the Universal Image
 * Loader singleton. The constructors choose the cell size: by default it comes from
 * Supporter.convertToDp(110), sizeInDp goes through the same conversion, and width and height are
 * used as given. The URI list is kept by reference, so changes the caller makes show up after
 * notifyDataSetChanged. Each bind initializes the loader and calls displayImage with options that
 * give a loading stub, an error icon and memory caching.
 */
package extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldevel.catfacekhunghinhdep.catface.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Adapter_Horizontal_Listview extends BaseAdapter {


    private Context mcontext;
    private LayoutInflater inflater;
    private ArrayList<String> data;
    private DisplayImageOptions options;
    private ImageLoadingListener listener;

    /**
     * Applied to all four sides of each image.
     */
    private final int MARGIN = Supporter.convertToDp(5);
    private int image_width;
    private int image_height;

    public Adapter_Horizontal_Listview(Context context,
                                       ArrayList<String> arr_imgPath) {
        mcontext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = arr_imgPath;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_error)
                .showImageOnFail(R.drawable.icon_error)
                .showStubImage(R.drawable.icon_loading).cacheInMemory(true)
                .build();
        // Default cells are square.
        image_width = Supporter.convertToDp(110);
        image_height = image_width;
    }

    public Adapter_Horizontal_Listview(Context context,
                                       ArrayList<String> arr_imgPath, int sizeInDp) {
        // Chaining runs the default setup first, including the options, and then overwrites only
        // the size.
        this(context, arr_imgPath);
        image_width = Supporter.convertToDp(sizeInDp);
        image_height = image_width;
    }

    public Adapter_Horizontal_Listview(Context context,
                                       ArrayList<String> arr_imgPath, int width, int height) {
        this(context, arr_imgPath);
        // Unlike the other constructors, these values skip convertToDp and may differ, giving
        // non-square cells.
        this.image_height = height;
        this.image_width = width;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {

        ImageView iv;
        if (view == null) {
            view = inflater.inflate(R.layout.item_horizontal_listview, null);
            iv = view.findViewById(R.id.item_horizontal_listview_ivContent);

            // Size and margins are set only when a row is first inflated; a recycled row keeps
            // them, which holds because they never change within one adapter.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    image_width, image_height);
            params.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);

            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(iv);
        } else {
            iv = (ImageView) view.getTag();
        }
        if (iv == null)
            Log.d("", "getView: ");
        ImageLoader loader = ImageLoader.getInstance();
        // displayImage needs the shared loader to be initialized, so init is called before it on
        // every bind.
        loader.init(ImageLoaderConfiguration.createDefault(mcontext));

        // While the image loads the stub icon shows; an empty URI or a failed load shows
        // icon_error.
        loader.displayImage(getItem(pos), iv, options);
        return view;
    }

    /**
     * A load listener that fades an image in only the first time its URI finishes loading with a
     * bitmap.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so one record is shared by every instance; the synchronized wrapper guards the
         * list's own operations.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: when a list scrolls back to a URI already in the record, the image
                // appears with no fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
