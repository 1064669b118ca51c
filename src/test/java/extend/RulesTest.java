/*
 * Checks layout and decoding rules against the app's real resources and assets under Robolectric.
 * One test lays out every frame of the collection in a fixed 300 by 400 box. The others check the
 * sizes that BitmapLoader decodes and scales to.
 */
package extend;

import static extend.AppDriver.startApp;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void everyFrameOfTheCollectionGetsItsSlotsLaidOut() {
        startApp();
        // These are static fields, set after startApp so that every frame is laid out in a known
        // box at scale 1.
        Supporter.SIZE_PATTERN_WIDTH = 300;
        Supporter.SIZE_PATTERN_HEIGHT = 400;
        Supporter.RATIO_SCALED_WIDTH = Supporter.RATIO_SCALED_HEIGHT = 1;
        FrameCreator_Simple_2 creator = new FrameCreator_Simple_2(RuntimeEnvironment.getApplication().getResources());
        for (Info_Frame_Item frame : Supporter.ARR_FRAME_COLLECTION) {
            Info_LayoutItem root = creator.createFrame(frame.getFrameType());
            // The frame's photo path is the failure message, so a failure names the frame whose
            // slot count is off.
            assertEquals(frame.getFramePhotoPath(), frame.getNumOfPhotos(), root.get_subItems().size());
            for (Info_LayoutItem slot : root.get_subItems()) {
                ViewGroup.LayoutParams params = slot.get_layoutParams();
                assertTrue(frame.getFramePhotoPath(), params.width > 0 && params.height > 0);
            }
        }
    }

    @Test
    public void assetIsDecodedNoLargerThanItsBoxNeeds() {
        startApp();
        Bitmap halved = BitmapLoader.loadBitmapFromAsset("assets://frames/2.1.png", 140, 190);
        assertEquals(150, halved.getWidth());
        assertEquals(200, halved.getHeight());
        assertEquals(300, BitmapLoader.loadBitmapFromAsset("frames/2.1.png", 160, 190).getWidth());
        assertEquals(300, BitmapLoader.loadBitmapFromAsset("assets://frames/2.1.png", -1).getWidth());
        // A null path or a missing asset gives null rather than throwing.
        assertNull(BitmapLoader.loadBitmapFromAsset(null, 140, 190));
        assertNull(BitmapLoader.loadBitmapFromAsset("assets://frames/none.png", 140, 190));
    }

    @Test
    public void scaleRatioFitsTheBitmapInsideTheBox() {
        // The ratio is the smaller of the two fits: 150/300 is 0.5 and 100/400 is 0.25, so the
        // result is 0.25; with a 400 high box the fits are 0.5 and 1, so it is 0.5.
        assertEquals(0.25f, BitmapLoader.getScaleRatio(300, 400, 150, 100), 0);
        assertEquals(0.5f, BitmapLoader.getScaleRatio(300, 400, 150, 400), 0);
        Bitmap scaled = BitmapLoader.scaleToFit(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 0.25f);
        assertEquals(75, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
    }
}
