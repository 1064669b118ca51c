/*
 * Drives the main editor's stickers and text through real touch events under Robolectric. Helpers
 * add a sticker from the sticker list, or a text through the dialog, and return the newest one
 * found inside main_layout_content. Drags start at a point in the view's own coordinates, usually
 * point_center or a handle corner built from the rect fields. Each test therefore turns a handle
 * position into a finger path. Selection is read from isBorderVisible, and a newly added item
 * takes it from the one before.
 */
package extend;

import static extend.AppDriver.*;
import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.weldevel.catfacekhunghinhdep.catface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {

    private static List<View_Sticker_With_Transform> stickers(Activity_Main main) {
        return find(main.findViewById(R.id.main_layout_content), View_Sticker_With_Transform.class);
    }

    /**
     * The sticker button opens the list, the item at position is tapped and the layout is settled;
     * the newest sticker is the last one found.
     */
    private static View_Sticker_With_Transform addSticker(Activity_Main main, int position) {
        main.findViewById(R.id.main_btnSticker).performClick();
        listRow(main).getChildAt(position).performClick();
        settle();
        List<View_Sticker_With_Transform> all = stickers(main);
        return all.get(all.size() - 1);
    }

    private static View_Text_With_Transform addText(Activity_Main main, String text) {
        main.findViewById(R.id.main_btnText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        confirm();
        List<View_Text_With_Transform> texts = find(main.findViewById(R.id.main_layout_content), View_Text_With_Transform.class);
        // Null when the dialog added no text view, which blankTextAddsNothing relies on.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The sticker's centre on screen. */
    private static float[] center(View_Sticker_With_Transform sticker) {
        // point_center is relative to the view, so the view's left and top are added to it.
        return new float[] {sticker.getLeft() + sticker.point_center.x, sticker.getTop() + sticker.point_center.y};
    }

    /** Drags a point of the sticker by dx, dy. */
    private static void dragBy(View_Sticker_With_Transform s, float x, float y, float dx, float dy) {
        // x and y are in the sticker's own coordinates, as point_center and the rect fields are.
        drag(s, x, y, x + dx, y + dy);
    }

    /** Drags the selected sticker aside, then taps the other one on its centre, which takes the selection. */
    private static void tapTakesTheSelection(View_Sticker_With_Transform tapped, View_Sticker_With_Transform selected) {
        // Moving the selected sticker 150 pixels each way first keeps it from also lying under the
        // tapped centre.
        dragBy(selected, selected.point_center.x, selected.point_center.y, 150, 150);
        touch(tapped, MotionEvent.ACTION_DOWN, tapped.point_center.x, tapped.point_center.y);
        touch(tapped, MotionEvent.ACTION_UP, tapped.point_center.x, tapped.point_center.y);
        assertTrue(tapped.isBorderVisible);
        assertFalse(selected.isBorderVisible);
    }

    @Test
    public void stickerIsAddedSelectedAndItsHandlesMoveRotateZoomAndDeleteIt() {
        Activity_Main main = openEditor(1.1f);
        main.findViewById(R.id.main_btnSticker).performClick();
        // The sticker list shows three items.
        assertEquals(3, listRow(main).getChildCount());
        View_Sticker_With_Transform sticker = addSticker(main, 0);
        assertTrue(sticker.isBorderVisible);

        int left = sticker.getLeft(), top = sticker.getTop();
        // Dragging the body from its centre moves the view's left and top by exactly the drag.
        dragBy(sticker, sticker.point_center.x, sticker.point_center.y, 40, 30);
        assertEquals(left + 40, sticker.getLeft());
        assertEquals(top + 30, sticker.getTop());

        // The rotate handle, top right, turned a quarter round the centre
        float halfW = (sticker.rect_right - sticker.rect_left) / 2, halfH = (sticker.rect_bottom - sticker.rect_top) / 2;
        // Relative to the centre, the handle starts at (halfW, -halfH), and a quarter turn puts it
        // at (halfH, halfW). The drag is the difference between the two, which gives 90 degrees.
        dragBy(sticker, sticker.rect_right, sticker.rect_top, halfH - halfW, halfW + halfH);
        assertEquals(90, sticker.rotateDegree, 1);

        // The zoom handle, now at the bottom left once turned, drawn out to twice its distance
        float[] before = center(sticker);
        int width = sticker.getWidth();
        float cx = sticker.point_center.x, cy = sticker.point_center.y;
        // Once turned, the zoom handle sits at (-halfH, halfW) from the centre. Dragging it by
        // that same amount puts it at twice the distance, so the scale becomes 2 while the centre
        // stays within 2 pixels.
        dragBy(sticker, cx - halfH, cy + halfW, -halfH, halfW);
        assertEquals(2, sticker.currentScaleValue, 0.05);
        assertTrue(sticker.getWidth() > width * 1.5);
        assertArrayEquals(before, center(sticker), 2);

        // Read again, since zooming grew the rect.
        halfW = (sticker.rect_right - sticker.rect_left) / 2;
        halfH = (sticker.rect_bottom - sticker.rect_top) / 2;
        // The delete handle, top left, is at the top right once turned
        touch(sticker, MotionEvent.ACTION_DOWN, sticker.point_center.x + halfH, sticker.point_center.y - halfW);
        // A press on the delete handle alone removes the sticker from its parent, with no move or
        // release needed.
        assertNull(sticker.getParent());
    }

    @Test
    public void tappingAnotherStickerMovesTheSelection() {
        Activity_Main main = openEditor(1.1f);
        View_Sticker_With_Transform first = addSticker(main, 0);
        View_Sticker_With_Transform second = addSticker(main, 1);
        // Adding the second sticker took the selection from the first.
        assertFalse(first.isBorderVisible);
        assertTrue(second.isBorderVisible);

        tapTakesTheSelection(first, second);
    }

    @Test
    public void onlyATouchOnTheTurnedBodyOrAHandleIsTaken() {
        Activity_Main main = openEditor(1.1f);
        View_Sticker_With_Transform sticker = addSticker(main, 0);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sticker.getHeight() / 2f, 0);
        // A press 1 pixel from the left edge at mid height is refused, and the sticker stays in
        // its parent.
        assertFalse(sticker.dispatchTouchEvent(down));
        assertSame(main.findViewById(R.id.main_layout_content), sticker.getParent());

        // Turned by 45 degrees, the 150 pixel square is taken where it shows, not where it was
        sticker.rotateDegree = 45;
        // With half a side of 75, the offset (22, 79) lies outside the unturned square. Measured
        // along the turned sides, it is about 40 and 71 from the centre, so it is inside. (67, 67)
        // comes to about 0 and 95, so it is outside.
        assertTrue(press(sticker, 22, 79));
        assertFalse(press(sticker, 67, 67));
        // Unselected, a touch near a turned corner is still on the body
        sticker.setSelectedState(false);
        // (0, 97) is past 75 while unturned, but along the turned sides it is about 69 and 69, so
        // it is on the body.
        assertTrue(press(sticker, 0, 97));
    }

    /** Puts a finger down at that offset from the sticker's centre; true when the sticker takes it. */
    private static boolean press(View_Sticker_With_Transform sticker, float dx, float dy) {
        // The offsets are added to point_center, so they are in the view's own coordinates.
        return sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                sticker.point_center.x + dx, sticker.point_center.y + dy, 0));
    }

    @Test
    public void textIsAddedAndItsZoomHandleGrowsAndShrinksTheText() throws Exception {
        Activity_Main main = openEditor(1.1f);
        View_Text_With_Transform text = addText(main, "Hello");
        assertTrue(text.isBorderVisible);

        // Deselected by a new sticker, the text is selected again by a tap
        View_Sticker_With_Transform sticker = addSticker(main, 0);
        assertFalse(text.isBorderVisible);
        tapTakesTheSelection(text, sticker);

        // bmpW is compared before and after each drag.
        int width = text.bmpW;
        float cx = text.point_center.x, cy = text.point_center.y;
        // Dragging the bottom-right handle by its own offset from the centre doubles its distance
        // and grows the text. The next drag goes halfway back and shrinks it.
        dragBy(text, text.rect_right, text.rect_bottom, text.rect_right - cx, text.rect_bottom - cy);
        assertTrue(text.bmpW > width);
        width = text.bmpW;
        dragBy(text, text.rect_right, text.rect_bottom, (cx - text.rect_right) / 2, (cy - text.rect_bottom) / 2);
        assertTrue(text.bmpW < width);

        // Shrinking on over many moves stops at the smallest size
        float x = text.rect_right, y = text.rect_bottom;
        cx = text.point_center.x;
        cy = text.point_center.y;
        // Nine moves each bring the handle a tenth nearer the centre, ending at a tenth of its
        // distance. The size stops at 20 rather than following, and field reads that private value
        // by name.
        touch(text, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i < 10; i++) {
            touch(text, MotionEvent.ACTION_MOVE, x - i * (x - cx) / 10, y - i * (y - cy) / 10);
        }
        touch(text, MotionEvent.ACTION_UP, cx, cy);
        settle();
        assertEquals(20, (int) field(text, "curr_text_size"));

        int left = text.getLeft();
        // Dragging the centre moves the view by the same 30 pixels.
        dragBy(text, text.point_center.x, text.point_center.y, 30, 0);
        assertEquals(left + 30, text.getLeft());
        // Pulling the top-right handle down 40 pixels turns the text away from zero degrees.
        dragBy(text, text.rect_right, text.rect_top, 0, 40);
        assertNotEquals(0, text.rotateDegree, 1);

        // A font may come before any text: the text is measured once it is set
        View_Text_With_Transform early = new View_Text_With_Transform(main);
        early.setFont(Typeface.MONOSPACE);
        early.setText("Hello");
        assertTrue(early.bmpW > 0);
    }

    @Test
    public void blankTextAddsNothing() {
        Activity_Main main = openEditor(1.1f);
        // Whitespace-only text adds no text view, and it adds no sticker either.
        assertNull(addText(main, "   "));
        assertTrue(stickers(main).isEmpty());
    }
}
