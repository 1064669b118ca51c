/*
 * Shared helpers for the Robolectric tests. They start the frame chooser, pick a frame and open
 * the editor, then reach its views and private fields, sending touches and results as a device
 * would. Work the app posts or does briefly in the background is awaited by settle, which the
 * gesture helpers call, so that assertions see finished layout and drawing. Views are found by
 * walking the hierarchy by class, and private state is read by reflection, so a renamed field or
 * view id breaks these helpers.
 */
package extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.weldevel.catfacekhunghinhdep.catface.Activity_Frame_Selecter;
import com.weldevel.catfacekhunghinhdep.catface.R;

import it.sephiroth.android.library.widget.HListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does, from its launcher, under Robolectric. */
class AppDriver {

    static Activity_Frame_Selecter startApp() {
        // Robolectric keeps statics between tests: start as a fresh process would
        Supporter.ARR_FRAME_COLLECTION.clear();
        // With the collection empty, onCreate runs the full setup and asset scan again.
        Activity_Frame_Selecter selecter = Robolectric.buildActivity(Activity_Frame_Selecter.class).setup().get();
        settle();
        return selecter;
    }

    /** Taps the frame of that type on the first screen and returns the intent it hands on. */
    static Intent pickFrame(Activity selecter, float type) {
        GridView grid = find(selecter.getWindow().getDecorView(), GridView.class).get(0);
        // Clicks each index whose type matches. performItemClick runs the activity's onItemClick
        // with that position.
        for (int i = 0; i < Supporter.ARR_FRAME_COLLECTION.size(); i++) {
            if (Supporter.ARR_FRAME_COLLECTION.get(i).getFrameType() == type) {
                grid.performItemClick(null, i, i);
            }
        }
        // Null when the chooser was started for a result, since it then sets a result instead of
        // starting the editor.
        return shadowOf(selecter).getNextStartedActivity();
    }

    static Activity_Main openEditor(float type) {
        Intent intent = pickFrame(startApp(), type);
        assertNotNull(intent);
        // The chooser's intent already names Activity_Main and carries the frame extras.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
        waitForFrame();
        return main;
    }

    /** Runs the main looper a while, so posted work, short background loads and layout are done. */
    static void settle() {
        // Several rounds, because tasks run in one round may post more, and background results
        // land between rounds.
        for (int i = 0; i < 12; i++) {
            SystemClock.sleep(15);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    /** Settles until the editor's frame loading dialog has been dismissed. */
    static void waitForFrame() {
        // Stops once the newest dialog is a ProgressDialog that is no longer showing, or after 100
        // rounds. A timeout is silent, and the caller's assertions then fail.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing()); i++) {
            settle();
        }
        // One more round for work posted after the dialog closed.
        settle();
    }

    /**
     * Depth-first with the parent before its children, so get(0) is the first match in tree order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    static List<View_User_Photo> photos(Activity activity) {
        // Limited to the content layout, and returned in tree order, which the tests use as slot
        // order.
        return find(activity.findViewById(R.id.main_layout_content), View_User_Photo.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Looks only on the runtime class itself; a field declared in a superclass raises
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // An unchecked cast: a wrong T shows up as a ClassCastException where the caller uses the
        // value.
        return (T) field.get(owner);
    }

    /** Sends one touch, located in view's own coordinates, through view's parents. */
    static void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        // Window coordinates match the root view's, and dispatching from the root lets the parents
        // intercept, as real input would.
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        // Recycled back to the pool, so the event must not be used after this.
        event.recycle();
    }

    /** Taps the button where its word reads, as a user does, once the word is the one given. */
    static void tapWord(View button, String word) {
        settle();
        // The label is the first TextView beside the button; the assertion makes sure the intended
        // button is tapped.
        TextView label = find((View) button.getParent(), TextView.class).get(0);
        assertEquals(word, label.getText().toString());
        // Touching the label's centre lets whichever view handles that point take the tap.
        touch(label, MotionEvent.ACTION_DOWN, label.getWidth() / 2f, label.getHeight() / 2f);
        touch(label, MotionEvent.ACTION_UP, label.getWidth() / 2f, label.getHeight() / 2f);
        settle();
    }

    /** Fills the slot as the gallery does: tap, permission granted, image picked. */
    static void fillSlot(Activity_Main main, View_User_Photo slot, Bitmap picture) throws Exception {
        touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
        touch(slot, MotionEvent.ACTION_UP, 5, 5);
        // The prompt appears only while the permission is not granted, so later fills skip it.
        if (shadowOf(main).getLastRequestedPermission() != null) {
            grantLastPermission(main);
        }
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // Replays the chooser's reply through its own intent, with a file URI to a PNG of the
        // picture.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile(picture))));
        settle();
    }

    /** Grants the permission the activity asked for last, as the user does; returns what it asked. */
    static String grantLastPermission(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Exactly one grant result is sent, so only single-permission requests are answered
        // correctly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        return request.requestedPermissions[0];
    }

    static File pngFile(Bitmap picture) throws Exception {
        // Created in the default temporary directory and left there.
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Four coloured quarters: red, blue on top, green, yellow below. */
    static Bitmap quarters() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 the row: i = 1 fills (100,0)-(200,100) blue, and i
            // = 2 fills (0,100)-(100,200) green.
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        return bitmap;
    }

    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws at the view's current size, which must not be zero.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // One midpoint step, so the view sees two separate moves before the release.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        settle();
    }

    /** A two-finger gesture sent to the view: the second finger goes down at (x1, y1) and moves to (x2, y2). */
    static void pinch(View view, float x0, float y0, float x1, float y1, float x2, float y2) {
        // Sent to the view directly in its own coordinates, with no window offset unlike touch;
        // the first finger stays at (x0, y0) throughout.
        view.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, x0, y0));
        // The pointer index is packed above ACTION_POINTER_INDEX_SHIFT, marking the second
        // pointer, index 1, as the one going down.
        view.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x0, y0, x1, y1));
        view.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, x0, y0, x2, y2));
        view.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x0, y0, x2, y2));
        view.dispatchTouchEvent(pointers(MotionEvent.ACTION_UP, x0, y0));
    }

    static MotionEvent pointers(int action, float... xy) {
        // xy holds x,y pairs; pointer i gets id i.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both precisions are 1; meta state, buttons, device, edge flags, source and flags are all
        // zero.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The items the bottom list of the editor shows. */
    static ViewGroup listRow(Activity main) {
        HListView list = find(main.findViewById(R.id.main_layout_list), HListView.class).get(0);
        // The tests count this first child's own children as the listed items.
        return (ViewGroup) list.getChildAt(0);
    }

    /** The next activity started by that one with the given class, skipping the others. */
    static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        do {
            // Each call takes the intent off the queue, so skipped ones are consumed; the result
            // is null when none matches.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
