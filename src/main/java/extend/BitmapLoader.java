/*
 * Decodes bitmaps from assets, content URIs and files through one stored application Context, and
 * offers pure helpers that scale and mirror them. The sized loaders decode twice. A bounds-only
 * pass fills outWidth and outHeight, setSampleSize picks a power-of-two inSampleSize from them,
 * and a second pass decodes the pixels. Read failures are printed and give null instead of
 * throwing.
 */
package extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads and transforms the bitmaps the app shows. Asset paths may carry the "assets://" prefix
 * that the image lists use. initial(Context) must run before any load.
 */
public class BitmapLoader {
	private final static String	PREFIX_ASSETS	= "assets://";

	private static Context		context;

	public static void initial(Context pContext) {
		// The application context is stored so that the static field never holds on to the
		// activity that called this.
		context = pContext.getApplicationContext();
	}

	public static Bitmap loadBitmapFromUri(Uri uri) {
		// try-with-resources closes the stream; an unopenable URI raises an IOException and gives
		// null.
		try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(stream);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * sampleSize is BitmapFactory's inSampleSize: 1 or less keeps the image at its own size.
	 */
	public static Bitmap loadBitmapFromAsset(String path, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 decodes every second pixel in each direction, so a 400x300 asset comes
		// out 200x150.
		options.inSampleSize = sampleSize;
		return decodeAsset(path, options);
	}

	/**
	 * Decodes the asset no larger than it needs to be to cover maxWidth x maxHeight. Returns null
	 * for a null path or an asset that cannot be read.
	 */
	public static Bitmap loadBitmapFromAsset(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Its return value is discarded; with inJustDecodeBounds set, this pass only fills the
		// size fields.
		decodeAsset(path, options);
		setSampleSize(options, maxWidth, maxHeight);
		return decodeAsset(path, options);
	}

	public static Bitmap loadBitmapFromFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Same two-pass pattern as the asset loader, reading from the file system instead.
		BitmapFactory.decodeFile(path, options);
		setSampleSize(options, width, height);
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The factor that fits a bmW x bmH bitmap inside ivW x ivH, keeping its proportions.
	 */
	public static float getScaleRatio(int bmW, int bmH, int ivW, int ivH) {
		// Example: a 400x200 bitmap in a 200x200 view gives min(0.5, 1.0) = 0.5, so it shows at
		// 200x100 and no side overflows.
		return Math.min((float) ivW / bmW, (float) ivH / bmH);
	}

	public static Bitmap scaleToFit(Bitmap bitmap, float ratio) {
		// Rounded, not truncated: ratio 0.5 on a width of 301 gives 151.
		int width = Math.round(bitmap.getWidth() * ratio);
		int height = Math.round(bitmap.getHeight() * ratio);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * A mirrored copy: top to bottom when vertical, else left to right.
	 */
	public static Bitmap flip(Bitmap bitmap, boolean vertical) {
		Matrix matrix = new Matrix();
		if (vertical) {
			// A negative scale mirrors about the origin; createBitmap shifts the result back to
			// start at zero, so the copy keeps the source's size.
			matrix.preScale(1, -1);
		} else {
			matrix.preScale(-1, 1);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private static Bitmap decodeAsset(String path, BitmapFactory.Options options) {
		if (path == null) {
			return null;
		}
		// Strips the prefix so the rest is relative to the assets root; a path without the prefix
		// is opened unchanged.
		try (InputStream stream = context.getAssets().open(path.replace(PREFIX_ASSETS, ""))) {
			return BitmapFactory.decodeStream(stream, null, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns bounds-only options into decoding ones, halving the size while the image still
	 * covers the box.
	 */
	private static void setSampleSize(BitmapFactory.Options options, int width, int height) {
		// Example: a 2000x1500 image for a 480x360 box. Halving once gives 1000x750, which still
		// covers it; halving twice gives 500x375, which still covers it; halving three times gives
		// 250, below 480, so the loop stops at 4. A zero or negative box keeps 1, the full size.
		int sampleSize = 1;
		while (width > 0 && height > 0
				&& options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
	}
}
