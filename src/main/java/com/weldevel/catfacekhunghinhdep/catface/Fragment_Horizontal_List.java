/*
 * Keeps one horizontal list of thumbnails for whichever mode the last command chose, and reports
 * each tap to the registered listener. onCommandReceived sets loadingType, refills arr_image_paths
 * in place and notifies the adapter, which was built over that same list. onItemClick then reads
 * loadingType to decide what to report. In frame mode a second list, arr_frames, runs parallel to
 * the paths, so a position also yields the frame's type. onCreateView must have run before any
 * command, since commands use assetmanager and adapter_image.
 */
package com.weldevel.catfacekhunghinhdep.catface;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import extend.Adapter_Image_With_LoadingLibrary;
import extend.IActivityCommand;
import extend.IOnHorizontalListItemSelected;
import extend.Info_Frame_Item;
import extend.Supporter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Horizontal list at the bottom of Activity_Main. Its modes are Supporter's COMMAND_FRAME 0,
 * COMMAND_STICKER 1 and COMMAND_EFFECT 4, and it reports taps to the listener.
 */
public class Fragment_Horizontal_List extends Fragment implements IActivityCommand, AdapterView.OnItemClickListener {
    /**
     * Null until onCreateView runs.
     */
    private AssetManager assetmanager = null;

    private final String PATH_STICKER = "assets://facecat/";
    private final String PATH_EFFECT = "assets://effect/";

    private final String TAG_STICKER = "facecat";
    private final String TAG_EFFECT = "effect";

    /**
     * Handed to adapter_image by reference, so it is always cleared and refilled, never replaced;
     * a new list would leave the adapter showing the old one.
     */
    private ArrayList<String> arr_image_paths = new ArrayList<>();
    /**
     * Filled only in frame mode, when index i here matches index i of arr_image_paths.
     */
    private ArrayList<Info_Frame_Item> arr_frames = new ArrayList<>();

    private HListView lv_content;

    /**
     * Set by every command, including a code that matches no branch; such a command leaves the
     * list empty.
     */
    private int loadingType = Supporter.COMMAND_FRAME;

    /**
     * Called without a null check, so it must be set before the first tap.
     */
    private IOnHorizontalListItemSelected listener;//Callback function

    private Adapter_Image_With_LoadingLibrary adapter_image;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_catfacehorizontalist, container, false);

        assetmanager = getContext().getAssets();
        adapter_image = new Adapter_Image_With_LoadingLibrary(getContext(), arr_image_paths);

        lv_content = layout.findViewById(R.id.frag_horizontal_list_lvContent);
        lv_content.setOnItemClickListener(this);
        lv_content.setAdapter(adapter_image);
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (loadingType == Supporter.COMMAND_FRAME) {
            Info_Frame_Item item = arr_frames.get(position);
            // Frames report their type as well, through the three-argument form.
            listener.onEffectSelected(loadingType, item.getFramePhotoPath(), item.getFrameType());
        } else if (loadingType == Supporter.COMMAND_EFFECT && position == 0) {
            // The first effect is the placeholder that clears the overlay
            listener.onEffectSelected(loadingType, "");
        } else {
            // Sticker positions map straight to paths; in effect mode position 0 was caught above,
            // so only real effects reach here.
            listener.onEffectSelected(loadingType, arr_image_paths.get(position));
        }
    }

    public void setItemSelectedListener(IOnHorizontalListItemSelected listener) {
        this.listener = listener;
    }

    private void loadFrame(int numOfPhotos) {
        // Only arr_frames is cleared here; onCommandReceived has already cleared the paths.
        // Filtering by photo count means every frame offered holds as many photos as the one asked
        // for; in the tests, frame 2.1 lists eight such frames.
        arr_frames.clear();
        for (Info_Frame_Item item : Supporter.ARR_FRAME_COLLECTION) {
            if (item.getNumOfPhotos() == numOfPhotos) {
                arr_frames.add(item);
                arr_image_paths.add(item.getFramePhotoPath());
            }
        }
    }

    private void loadSticker() throws IOException {
        // Lists every file in the folder, in the order AssetManager returns them.
        for (String item : assetmanager.list(TAG_STICKER)) {
            arr_image_paths.add(PATH_STICKER + item);
        }
    }

    private void loadEffect() throws IOException {
        // Added first so it is always position 0, the one onItemClick treats as clearing the
        // effect; the loop skips it so it is not listed twice.
        arr_image_paths.add(PATH_EFFECT + "demo_no_image.png");
        for (String item : assetmanager.list(TAG_EFFECT)) {
            if (!item.equals("demo_no_image.png")) {
                arr_image_paths.add(PATH_EFFECT + item);
            }
        }
    }

    @Override
    public void onCommandReceived(int commandCode, Object... args) throws IOException {
        // Set before loading, so any tap after this call is read in the new mode.
        loadingType = commandCode;
        arr_image_paths.clear();

        if (commandCode == Supporter.COMMAND_FRAME) {
            // The frame command's first argument must be the Integer photo count; anything else
            // fails the cast.
            loadFrame((Integer) args[0]);
        } else if (commandCode == Supporter.COMMAND_STICKER) {
            loadSticker();
        } else if (commandCode == Supporter.COMMAND_EFFECT) {
            loadEffect();
        }
        // The adapter shares arr_image_paths, so this is enough to show the new items.
        adapter_image.notifyDataSetChanged();
    }

}
