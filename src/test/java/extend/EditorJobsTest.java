/*
 * End-to-end tests of the app's user jobs: choosing a frame, filling and editing photo slots,
 * switching frames and effects, saving and leaving. Each test begins with startApp or openEditor,
 * so the shared frame list is rebuilt from the assets and the editor is awaited until its frame
 * has loaded. Checks read rendered pixels, item counts and private editor fields by name. Native
 * graphics mode is used because colours and bitmap sizes are asserted.
 */
package extend;

import static extend.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.weldevel.catfacekhunghinhdep.catface.Activity_Frame_Selecter;
import com.weldevel.catfacekhunghinhdep.catface.Activity_Save;
import com.weldevel.catfacekhunghinhdep.catface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    @Test
    public void startShowsEveryFrameOfTheAssets() {
        Activity_Frame_Selecter selecter = startApp();
        GridView grid = find(selecter.getWindow().getDecorView(), GridView.class).get(0);
        // Every numbered file in the frames folder; the placeholder image is not counted.
        assertEquals(36, Supporter.ARR_FRAME_COLLECTION.size());
        assertEquals(36, grid.getAdapter().getCount());
        // Set during the first start's setup.
        assertTrue(Supporter.PATH_DIR_SAVES.endsWith("/saves/"));
    }

    @Test
    public void pickedFrameOpensEditorWithItsImageAndSlots() throws Exception {
        Intent intent = pickFrame(startApp(), 3.2f);
        // A delta of 0 works because parsing "3.2" yields the same float as the literal 3.2f.
        assertEquals(3.2f, intent.getFloatExtra("type", 0), 0);
        assertEquals("assets://frames/3.2.png", intent.getStringExtra("bitmapInfo"));

        Activity_Main main = openEditor(3.2f);
        ImageView ivFrame = field(main, "ivFrame");
        assertNotNull(ivFrame.getDrawable());
        // Frame 3.2 has three slots, and each must be laid out with a size.
        assertEquals(3, photos(main).size());
        for (View_User_Photo photo : photos(main)) {
            assertTrue(photo.getWidth() > 0 && photo.getHeight() > 0);
        }
    }

    @Test
    public void tappingAnEmptySlotFillsItFromTheGallery() throws Exception {
        Activity_Main main = openEditor(2.1f);
        View_User_Photo slot = photos(main).get(1);
        assertTrue(slot.isEmpty());
        // A chooser closed with no pick leaves the slot empty, and the next tap opens another
        touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
        // Touch down alone has already asked for permission here; granting it opens the chooser.
        grantLastPermission(main);
        // A cancelled chooser returns no data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(slot.isEmpty());
        fillSlot(main, slot, quarters());
        assertFalse(slot.isEmpty());
        // Only the tapped slot is filled.
        assertTrue(photos(main).get(0).isEmpty());
    }

    @Test
    public void refusedReadPermissionShowsTheMessage() {
        Activity_Main main = openEditor(1.1f);
        View_User_Photo slot = photos(main).get(0);
        touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Reading storage is asked for first.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult started;
        // Drains every started-for-result intent; none of them may be a chooser.
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoMovesZoomsAndRotatesByTouch() throws Exception {
        Activity_Main main = openEditor(1.1f);
        View_User_Photo slot = photos(main).get(0);
        fillSlot(main, slot, quarters());

        // Mid-gesture each step is checked on the picture as set, turned or not: 1.5 times, then
        // twice with a quarter turn; three times is past the limit and keeps the last step's picture
        Bitmap set = field(slot, "bmp_ori");
        // The second finger starts 50 pixels from the first. It moves to 75, which is 1.5 times;
        // then to (100,200), which is 100 away at 90 degrees.
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 100, 100));
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100));
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 100, 100, 175, 100));
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        // 100 over 50 gives twice the size, with 2 pixels allowed for rounding.
        assertEquals(2 * set.getWidth(), ((Bitmap) field(slot, "bmp_drawing")).getWidth(), 2);
        // 150 over 50 would be three times, so the picture stays at the last step's size.
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 100, 100, 100, 250));
        assertEquals(2 * set.getWidth(), ((Bitmap) field(slot, "bmp_drawing")).getWidth(), 2);
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 100, 250));
        slot.dispatchTouchEvent(pointers(MotionEvent.ACTION_UP, 100, 100));
        Bitmap before = render(slot);

        // A 60-pixel drag to the right.
        drag(slot, 100, 100, 160, 100);
        Bitmap moved = render(slot);
        assertFalse(moved.sameAs(before));

        // The second finger goes from 50 to 100 pixels away.
        pinch(slot, 100, 100, 150, 100, 200, 100);   // fingers spread apart: zoom
        Bitmap zoomed = render(slot);
        assertFalse(zoomed.sameAs(moved));

        // The second finger stays 50 away but swings from 0 to 90 degrees: rotation without zoom.
        pinch(slot, 100, 100, 150, 100, 100, 150);   // second finger turns round the first
        assertFalse(render(slot).sameAs(zoomed));
    }

    @Test
    public void photoToolbarFlipsHidesAndReplaces() throws Exception {
        Activity_Main main = openEditor(1.1f);
        View_User_Photo slot = photos(main).get(0);
        fillSlot(main, slot, quarters());
        View toolbar = main.findViewById(R.id.main_layout_photo);
        // A tap on a filled slot brings up its toolbar.
        touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
        touch(slot, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // A point a quarter of the way in lies in the top-left quarter. After a horizontal flip
        // the top row reads blue, red. After a vertical flip the bottom row, yellow then green,
        // moves to the top.
        int x = slot.getWidth() / 4, y = slot.getHeight() / 4;
        assertEquals(Color.RED, render(slot).getPixel(x, y));
        tapWord(main.findViewById(R.id.main_photo_btnFlipHorizontal), "Flip H");
        assertEquals(Color.BLUE, render(slot).getPixel(x, y));
        tapWord(main.findViewById(R.id.main_photo_btnFlipVertical), "Flip V");
        assertEquals(Color.YELLOW, render(slot).getPixel(x, y));

        tapWord(main.findViewById(R.id.main_photo_btnGallery), "Gallery");
        // Replacing from the gallery uses request code 0.
        assertEquals(0, shadowOf(main).getNextStartedActivityForResult().requestCode);

        tapWord(main.findViewById(R.id.main_photo_btnHide), "Hide");
        assertEquals(View.GONE, toolbar.getVisibility());
    }

    @Test
    public void frameButtonListsFramesOfTheSamePhotoCountAndRebuildsTheFrame() throws Exception {
        Activity_Main main = openEditor(2.1f);
        View_User_Photo oldSlot = photos(main).get(0);
        main.findViewById(R.id.main_btnFrame).performClick();
        ViewGroup row = listRow(main);
        // Eight frames hold two photos, and the third in asset order is 2.3.
        assertEquals(8, row.getChildCount());

        row.getChildAt(2).performClick();
        waitForFrame();
        assertEquals(2.3f, (Float) field(main, "frameType"), 0);
        assertEquals(2, photos(main).size());
        // The slots are rebuilt, so the old view is gone.
        assertFalse(photos(main).contains(oldSlot));
    }

    @Test
    public void frameButtonWithNoFrameOpensTheChooserAndTakesItsPick() {
        startApp();
        // Started with no extras, so the editor has no frame and its frame button asks the
        // chooser, with request code 6.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        waitForFrame();
        main.findViewById(R.id.main_btnFrame).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6, request.requestCode);

        Activity_Frame_Selecter selecter = Robolectric.buildActivity(Activity_Frame_Selecter.class, request.intent).setup().get();
        // Makes getCallingActivity non-null, so the chooser takes its result branch.
        shadowOf(selecter).setCallingActivity(main.getComponentName());
        pickFrame(selecter, 4.1f);
        assertEquals(Activity.RESULT_OK, shadowOf(selecter).getResultCode());
        assertTrue(selecter.isFinishing());

        // The chooser's result becomes the editor's reply; frame 4.1 gives four slots.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(selecter).getResultIntent());
        waitForFrame();
        assertEquals(4, photos(main).size());
    }

    @Test
    public void effectButtonLaysAnEffectOverThePictureAndTheFirstItemClearsIt() throws Exception {
        Activity_Main main = openEditor(1.1f);
        main.findViewById(R.id.main_btnEffect).performClick();
        ViewGroup row = listRow(main);
        // The placeholder plus two effects.
        assertEquals(3, row.getChildCount());
        ImageView ivEffect = field(main, "ivEffect");

        row.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, ivEffect.getVisibility());
        assertNotNull(ivEffect.getDrawable());

        // The placeholder at position 0 hides the overlay and drops its image.
        row.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, ivEffect.getVisibility());
        assertNull(ivEffect.getDrawable());
    }

    @Test
    public void saveWritesThePictureAndShowsIt() {
        Activity_Main main = openEditor(1.1f);
        long start = System.currentTimeMillis();
        main.findViewById(R.id.main_btnSave).performClick();
        // Saving asks to write storage, then waits for a confirming dialog.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantLastPermission(main));
        confirm();

        Intent intent = started(main, Activity_Save.class);
        String path = intent.getStringExtra("data");
        assertTrue(path.startsWith(Supporter.PATH_DIR_SAVES) && path.endsWith(".png"));
        // Named by the wall clock, so a save of a later run does not take an earlier one's name
        assertTrue(Long.parseLong(new File(path).getName().replace(".png", "")) >= start);
        Bitmap saved = BitmapFactory.decodeFile(path);
        View content = main.findViewById(R.id.main_layout_content);
        // The saved picture is as wide as the editor's content area.
        assertEquals(content.getWidth(), saved.getWidth());
        assertTrue(main.isFinishing());

        Activity_Save save = Robolectric.buildActivity(Activity_Save.class, intent).setup().get();
        ImageView shown = find(save.getWindow().getDecorView(), ImageView.class).get(0);
        // Activity_Save samples only while the image covers the screen twice over, so here it
        // shows at full height.
        assertEquals(saved.getHeight(), shown.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void backAsksThenReturnsToTheFrameChooser() {
        Activity_Main main = openEditor(1.1f);
        tapWord(main.findViewById(R.id.main_btnBack), "Back");
        // The first tap only asks; nothing finishes until the dialog is confirmed.
        assertFalse(main.isFinishing());
        confirm();
        assertNotNull(started(main, Activity_Frame_Selecter.class));
        assertTrue(main.isFinishing());
    }
}
