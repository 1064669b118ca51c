/*
 * Boots the application under Robolectric the way a launcher does, resolving the launch intent
 * from the package manager rather than naming an activity. It then renders the window's decor view
 * into an ARGB bitmap so the result can be inspected.
 */
package com.weldevel.catfacekhunghinhdep.catface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric and
 * saves what the screen shows as target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Needs a launcher activity declared in the manifest; with none, launch is null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and visibility, so the decor view is laid out with a
        // real size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The image loader works on its own threads: let its results reach the main looper
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 25 ms give the loader about a second; each idle runs whatever has
            // been posted by then.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on the window having been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
