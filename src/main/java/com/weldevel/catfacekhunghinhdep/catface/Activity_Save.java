/*
 * Decodes the file named by the extra through BitmapLoader, sampled down while it still covers the
 * screen size, and makes a bare ImageView holding it the whole content.
 */
package com.weldevel.catfacekhunghinhdep.catface;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import extend.BitmapLoader;
import extend.Supporter;

/**
 * Shows the saved picture named by the "data" extra.
 */
public class Activity_Save extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("data");

        ImageView iv = new ImageView(this);
        // Bounds are read first, so a saved file is never decoded larger than needed.
        iv.setImageBitmap(BitmapLoader.loadBitmapFromFile(path, Supporter.SIZE_SCREEN_WIDTH, Supporter.SIZE_SCREEN_HEIGHT));
        setContentView(iv);
    }
}
