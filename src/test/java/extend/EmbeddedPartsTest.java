/*
 * Runs the app's embedded widgets on a bare FragmentActivity under Robolectric with native
 * graphics, so bitmaps and drawables can be sampled pixel by pixel. Each test gets a fresh host
 * from setUp, and that host is handed to Supporter and BitmapLoader before any view is made. The
 * picker test drives a fragment through its command modes and then through the activity lifecycle.
 * The adapter tests call getView directly, and the image tests draw real pixels and read them
 * back. swatch and iconColor turn a view's background or icon into a bitmap so that colours can be
 * compared.
 */
package extend;

import static extend.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldevel.catfacekhunghinhdep.catface.Fragment_Horizontal_ListCatFace;
import com.weldevel.catfacekhunghinhdep.catface.R;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmbeddedPartsTest {
    /**
     * Kept beside host so the picker test can later take the activity through pause, stop, restart
     * and back to resume.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so commitNow and
        // setContentView below work on a live host.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        Supporter.initial(host);
        BitmapLoader.initial(host);
    }

    @Test
    public void catFacePickerReportsTheTapsOfEachMode() throws Exception {
        // Every listener call is stored as text in call order, so the whole sequence of taps is
        // checked by one list comparison at the end.
        final List<String> taps = new ArrayList<>();
        Fragment_Horizontal_ListCatFace picker = new Fragment_Horizontal_ListCatFace();
        picker.setItemSelectedListener(new IOnHorizontalListItemSelectedfacecat() {
            public void onEffectSelected(int type, String path) { taps.add(type + ":" + path); }
            public void onColorSelected(int color) { taps.add("color:" + color); }
            public void onBorderSelected(int color) { taps.add("border:" + color); }
        });
        // commitNow builds the fragment's view synchronously, so getView is not null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        // The HListView's first child is the row holding one view per item, and that same row is
        // refilled in place whenever the list changes, so this one reference sees every later
        // mode.
        ViewGroup row = (ViewGroup) ((HListView) picker.getView()).getChildAt(0);
        assertEquals(37, row.getChildCount());
        row.getChildAt(0).performClick();
        row.getChildAt(1).performClick();

        int[][] modes = {{2, 3, 0}, {4, 3, 0}, {4, 3, 2}, {6, 3, 0}, {6, 3, 1}, {7, 61, 1}, {5, 62, 0}, {5, 62, 2}};
        for (int[] mode : modes) {
            picker.onCommandReceived(mode[0]);
            assertEquals(mode[1], row.getChildCount());
            row.getChildAt(mode[2]).performClick();
        }
        assertEquals(Arrays.asList("0:", "0:assets://frames/1.1.png", "2:assets://facecat/sticker_circle.png",
                "4:", "4:assets://effect/effect_warm.png", "6:", "6:assets://background/background_green.png",
                "color:" + Color.parseColor("#FFBF00"), "border:-999", "border:" + Color.parseColor("#FFBF00")), taps);

        // Each list keeps its own swatches after the other: a border swatch has the drawable's own
        // fill and its row's stroke, a colour swatch its row's fill and the drawable's own ring
        Bitmap border = swatch(row.getChildAt(2));
        // Index 2 of the border list is the amber border tapped above: its centre is the white
        // fill, and x 2 falls within the amber stroke.
        assertEquals(Color.WHITE, border.getPixel(50, 50));
        assertEquals(Color.parseColor("#FFBF00"), border.getPixel(2, 50));
        // Command 7 brings back the colour list of 61 items, where index 1 is the amber swatch
        // tapped earlier.
        picker.onCommandReceived(7);
        Bitmap color = swatch(row.getChildAt(1));
        assertEquals(Color.parseColor("#FFBF00"), color.getPixel(50, 50));
        assertEquals(Color.parseColor("#424242"), color.getPixel(1, 50));

        // Stopped and started again, the picker is back on frames and shows them
        controller.pause().stop().restart().start().resume();
        // The count is read from the same row captured before the restart, and it holds the 37
        // frame items again.
        assertEquals(37, row.getChildCount());
    }

    /**
     * A drawable paints only inside its bounds, so the bounds are set to the 100 by 100 bitmap
     * before drawing; the swatch is then sampled at a fixed size whatever the item's laid-out
     * size.
     */
    private static Bitmap swatch(View item) {
        Drawable background = item.findViewById(R.id.item_color_view).getBackground();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 100, 100);
        background.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void photoCategoryShowsNameCountAndSelectedIcon() {
        // The second argument is the count shown: 1 gives the singular "1 photo", and 5 gives "5
        // photos".
        IF_PhotoCategory camera = new IF_PhotoCategory(1, 1, "Camera", 0);
        camera.set_selectedState(true);
        Adapter_PhotoCategory adapter = new Adapter_PhotoCategory(host,
                new ArrayList<>(Arrays.asList(camera, new IF_PhotoCategory(2, 5, "Downloads", 0))));
        View first = adapter.getView(0, null, null);
        // The first view is passed back as convertView and returned rebound rather than inflated
        // again, so from here on first shows Downloads.
        View second = adapter.getView(1, first, null);
        assertSame(first, second);
        assertEquals("Downloads", ((TextView) second.findViewById(R.id.item_category_txtCategoryName)).getText());
        assertEquals("5 photos", ((TextView) second.findViewById(R.id.item_category_txtNumberOfPhotos)).getText());
        // A fresh view is needed for Camera, since first was rebound to Downloads.
        assertEquals("1 photo", ((TextView) adapter.getView(0, null, null).findViewById(R.id.item_category_txtNumberOfPhotos)).getText());

        // Only Camera is selected, so the centre pixel of its icon differs from that of the
        // unselected Downloads icon.
        assertNotEquals(iconColor(adapter.getView(0, null, null)), iconColor(second));
    }

    private static int iconColor(View item) {
        ImageView icon = item.findViewById(R.id.item_category_ivDemo);
        // The icon must be a BitmapDrawable; any other drawable fails this cast.
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void photoThumbnailsShowTheMediaStoreThumbnail() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is encoded to PNG and served by the shadow content resolver under the
        // MediaStore image URI with id 7, so the adapter reading image 7 gets these bytes.
        quarters().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(host.getContentResolver()).registerInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), new ByteArrayInputStream(png.toByteArray()));
        Adapter_Photo_Thumbnails adapter = new Adapter_Photo_Thumbnails(host, new ArrayList<>(Arrays.asList(7)));
        View item = adapter.getView(0, null, null);
        View_SquareImageView image = item.findViewById(R.id.item_photo_imgview);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void selectedPhotosShowEachPictureAndRemoveButton() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            paths.add("files://" + pngFile(quarters()).getPath());
        }
        // Removing item 0 should leave only this second path.
        String kept = paths.get(1);
        Adapter_Photo_Selected adapter = new Adapter_Photo_Selected(host, paths);
        View item = adapter.getView(0, null, null);
        ImageView image = item.findViewById(R.id.item_photo_selected_imgview);
        // 200 pixels decoded no larger than the 100 the item needs
        assertEquals(100, image.getDrawable().getIntrinsicWidth());

        // The item is attached and laid out so its remove button can be tapped.
        host.setContentView(item);
        settle();
        tapWord(item.findViewById(R.id.item_photo_selected_btnRemove), "Remove");
        // The adapter removes from the very list it was given, so paths itself is down to the kept
        // entry.
        assertEquals(Arrays.asList(kept), paths);
    }

    @Test
    public void roundedImageShowsACircleWithAWhiteRing() {
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // A 50 by 50 red bitmap is shown in a 100 by 100 view. The centre is red, (50, 5) near the
        // top edge falls on the white ring, and the corner (2, 2) lies outside the circle, so it
        // is fully transparent.
        red.eraseColor(Color.RED);
        View_RoundedImageView round = new View_RoundedImageView(host);
        round.setImageBitmap(red);
        FrameLayout frame = new FrameLayout(host);
        frame.addView(round, new FrameLayout.LayoutParams(100, 100));
        host.setContentView(frame);
        settle();

        Bitmap shown = render(round);
        assertEquals(Color.RED, shown.getPixel(50, 50));
        assertEquals(Color.WHITE, shown.getPixel(50, 5));
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
    }
}
