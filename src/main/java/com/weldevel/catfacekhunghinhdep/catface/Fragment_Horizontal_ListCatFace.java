/*
 * A horizontal picker that switches between asset images (frames, stickers, backgrounds, effects),
 * fill colors and border colors, and reports each tap to a callback. onCommandReceived stores the
 * mode in loadingType, swaps in the matching adapter and, for image modes, refills
 * arr_image_paths. The image adapter holds that same list, so refilling it in place and notifying
 * is enough to redraw. onItemClick reads loadingType to decide what a tapped position means, so
 * the mode and the adapter's contents must always be changed together. onStart puts the picker
 * back in frame mode.
 */
package com.weldevel.catfacekhunghinhdep.catface;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import extend.Adapter_Color;
import extend.Adapter_Color_Border;
import extend.Adapter_Image_With_LoadingLibrary;
import extend.IActivityCommand;
import extend.IOnHorizontalListItemSelectedfacecat;
import extend.Supporter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class Fragment_Horizontal_ListCatFace extends Fragment implements IActivityCommand, AdapterView.OnItemClickListener {
    private Context mContext = null;

    private AssetManager assetmanager = null;

    private final String PATH_STICKER = "assets://facecat/";
    private final String PATH_FRAME = "assets://frames/";
    private final String PATH_BACKGROUND = "assets://background/";
    private final String PATH_EFFECT = "assets://effect/";

    private final String TAG_STICKER = "facecat";
    private final String TAG_FRAME = "frames";
    private final String TAG_BACKGROUND = "background";
    private final String TAG_EFFECT = "effect";

    private final String[] arr_colors = Supporter.ARR_COLOR_COLLECTION;
    /**
     * Filled in onCreateView as arr_colors with "" inserted at index 0, so its position p matches
     * arr_colors position p - 1.
     */
    private String[] arr_border_colors = new String[0];

    /**
     * The same list object is handed to adapter_image, so the loaders clear and refill it rather
     * than assigning a new list.
     */
    private ArrayList<String> arr_image_paths = new ArrayList<>();

    private HListView lv_content;


    /*
    0 = frame
    2 = sticker
    4 = effect
    5 = border
    6 = background
    7 = color
     */
    private int loadingType = Supporter.COMMAND_FRAME;

    /**
     * Used by onItemClick without a null check, so it must be set through setItemSelectedListener
     * before the first tap.
     */
    private IOnHorizontalListItemSelectedfacecat listener;//Callback function

    private Adapter_Image_With_LoadingLibrary adapter_image;
    private Adapter_Color adapter_color;
    private Adapter_Color_Border adapter_border_color;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_catfacehorizontalist, container, false);

        //Khởi tạo
        mContext = getContext();
        assetmanager = mContext.getAssets();
        ArrayList<String> list = new ArrayList<>();
        // Example: with arr_colors {c0, c1, c2} the list becomes {"", c0, c1, c2}, and toArray
        // allocates a new array of length 4 because the passed one is empty.
        Collections.addAll(list,arr_colors);
        //Add Null color
        list.add(0,"");
        arr_border_colors = list.toArray(arr_border_colors);
        {
            adapter_color = new Adapter_Color(mContext, arr_colors);
            adapter_border_color = new Adapter_Color_Border(mContext, arr_border_colors);
            adapter_image = new Adapter_Image_With_LoadingLibrary(mContext, arr_image_paths);


            lv_content = layout.findViewById(R.id.frag_horizontal_list_lvContent);
            // Taps from every adapter arrive at onItemClick.
            lv_content.setOnItemClickListener(this);

            lv_content.setAdapter(adapter_image);
        }
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Every start resets the picker to frames, with the image adapter that shows them, so
            // a mode chosen before the fragment stopped is not kept.
            loadingType = Supporter.COMMAND_FRAME;
            lv_content.setAdapter(adapter_image);
            loadFrame();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("test_fragment_start", e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The color adapter shows arr_colors in order, so the position indexes it directly.
        if (loadingType == Supporter.COMMAND_COLOR) {
            listener.onColorSelected(Color.parseColor(arr_colors[position]));
        } else if (loadingType == Supporter.COMMAND_BORDER) {
            // Position 0 is the empty entry shown as the remove icon; it is not parsed, and -999
            // is reported in place of a color.
            if (position == 0) {
                listener.onBorderSelected(-999);
            } else {
                listener.onBorderSelected(Color.parseColor(arr_border_colors[position]));
            }
        } else {
            String path = arr_image_paths.get(position);
            if (loadingType != Supporter.COMMAND_FACECAT && position == 0)
                path = "";
            else
                path = path.replace("demo_", "");
            listener.onEffectSelected(loadingType, path);
        }

    }

    public void setItemSelectedListener(IOnHorizontalListItemSelectedfacecat listener) {
        this.listener = listener;
    }

    /**
     * The placeholder is added first so it always sits at position 0; the listing skips the same
     * name so it does not appear twice. An IOException from the asset listing reaches the caller.
     */
    private void loadFrame() throws IOException {
        arr_image_paths.clear();
        arr_image_paths.add(PATH_FRAME + "demo_no_image.png");
        for (String item : assetmanager.list(TAG_FRAME)) {
            if (!item.equals("demo_no_image.png")) {
                arr_image_paths.add(PATH_FRAME+item);
            }
        }
        adapter_image.notifyDataSetChanged();
    }

    /**
     * Every listed file is added, with no placeholder ahead of them.
     */
    private void loadSticker() throws IOException {
        arr_image_paths.clear();
        for (String item : assetmanager.list(TAG_STICKER)) {
            arr_image_paths.add(PATH_STICKER + item);
        }
        adapter_image.notifyDataSetChanged();
    }

    private void loadBackground() throws IOException {
        arr_image_paths.clear();
        // Here the placeholder at position 0 is demo_blur.png, which onItemClick still reports as
        // an empty path.
        arr_image_paths.add(PATH_BACKGROUND + "demo_blur.png");
        for (String item : assetmanager.list(TAG_BACKGROUND)) {
            if (!item.equals("demo_blur.png")) {
                arr_image_paths.add(PATH_BACKGROUND+item);
            }
        }
        adapter_image.notifyDataSetChanged();
    }

    /**
     * Same pattern as loadFrame, on the effect folder.
     */
    private void loadEffect() throws IOException {
        arr_image_paths.clear();
        arr_image_paths.add(PATH_EFFECT + "demo_no_image.png");
        for (String item : assetmanager.list(TAG_EFFECT)) {
            if (!item.equals("demo_no_image.png")) {
                arr_image_paths.add(PATH_EFFECT+item);
            }
        }
        adapter_image.notifyDataSetChanged();
    }

    @Override
    public void onCommandReceived(int commandCode, Object... args) throws IOException {

        // Set first so a tap that arrives after the swap is read in the new mode.
        loadingType = commandCode;

        // Detaching before attaching the new adapter makes the list drop the views built by the
        // previous adapter.
        lv_content.setAdapter(null);
        lv_content.invalidate();

        if (commandCode == Supporter.COMMAND_COLOR) {
            lv_content.setAdapter(adapter_color);
        } else if (commandCode == Supporter.COMMAND_BORDER) {
            lv_content.setAdapter(adapter_border_color);
        }
        else {
            // A code that matches none of the branches below keeps the image adapter with whatever
            // paths were loaded last.
            lv_content.setAdapter(adapter_image);

            if (commandCode == Supporter.COMMAND_BACKGROUND) {
                loadBackground();
            } else if (commandCode == Supporter.COMMAND_FRAME) {
                loadFrame();
            } else if (commandCode == Supporter.COMMAND_FACECAT) {
                loadSticker();
            } else if (commandCode == Supporter.COMMAND_EFFECT) {
                loadEffect();
            }
        }
    }

}
