/*
 * Builds the shared frame list on the first creation in a process, then shows one thumbnail per
 * frame in a grid whose positions match the list's indexes one for one. The list lives in
 * Supporter.ARR_FRAME_COLLECTION, so later creations reuse it without rescanning the assets. A tap
 * packs the frame's type and image path into one Intent, which becomes either the result for a
 * caller that asked for one or the start intent of Activity_Main. Either way this screen then
 * finishes.
 */
package com.weldevel.catfacekhunghinhdep.catface;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import extend.Activity_Main;
import extend.Adapter_Horizontal_Listview;
import extend.BitmapLoader;
import extend.Info_Frame_Item;
import extend.Supporter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The app's first screen: readies the app once, then shows every frame in a grid. A tap opens
 * Activity_Main with that frame, or, when started for a result, returns the frame to the caller.
 */
public class Activity_Frame_Selecter extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private final String PATH_FRAME = "assets://frames/";
    private final String TAG_FRAME = "frames";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Emptiness is the once-only guard. Supporter and BitmapLoader are set up before the scan,
        // and BitmapLoader must be ready before the grid's adapter decodes any asset.
        if (Supporter.ARR_FRAME_COLLECTION.isEmpty()) {
            Supporter.initial(this);
            BitmapLoader.initial(this);
            try {
                loadFrameCollection();
            } catch (IOException e) {
                // A failed listing leaves the collection empty or partly filled, and the grid
                // shows only what was added.
                e.printStackTrace();
            }
        }

        // Copied in collection order, so adapter position i is collection index i, which
        // onItemClick relies on.
        ArrayList<String> arr_image_paths = new ArrayList<>();
        for (Info_Frame_Item item : Supporter.ARR_FRAME_COLLECTION) {
            arr_image_paths.add(item.getFramePhotoPath());
        }

        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        // AUTO_FIT fits as many 120-wide columns as the screen width allows.
        grid.setColumnWidth(Supporter.convertToDp(120));
        grid.setAdapter(new Adapter_Horizontal_Listview(this, arr_image_paths));
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid was built from this same list in the same order, so position needs no mapping.
        Info_Frame_Item item = Supporter.ARR_FRAME_COLLECTION.get(position);
        Intent data = new Intent();
        data.putExtra("type", item.getFrameType());
        data.putExtra("bitmapInfo", item.getFramePhotoPath());

        // Non-null only when this screen was started for a result, as the editor's frame button
        // does with request code 6 in the tests.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, data);
        } else {
            data.setClass(this, Activity_Main.class);
            startActivity(data);
        }
        // Runs on both branches, so this screen leaves the back stack after a pick.
        finish();
    }

    // Each frame image is named by its frame type, such as 2.1.png
    private void loadFrameCollection() throws IOException {
        for (String item : getAssets().list(TAG_FRAME)) {
            // Skipped because its stem is not a frame number.
            if (!item.equals("demo_no_image.png")) {
                float type = Float.parseFloat(item.substring(0, item.lastIndexOf('.')));
                Supporter.ARR_FRAME_COLLECTION.add(new Info_Frame_Item(type, PATH_FRAME + item));
            }
        }
    }
}
