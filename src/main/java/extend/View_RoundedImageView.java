/*
 * ImageView that paints its drawable's bitmap inside a circle with a white ring. onMeasure fixes
 * the center and radius. The first onDraw scales the bitmap once to cover the view and caches it.
 * Each draw fills the circle through a clamped BitmapShader, then strokes the same circle. The
 * drawable must be a BitmapDrawable, and Supporter.initial must have run before construction
 * because the fields call convertToDp.
 */
package extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class View_RoundedImageView extends ImageView {

	/**
	 * Set on the first draw and reused afterwards. Nothing shown here clears it.
	 */
	Bitmap	drawedBitmap;
	int		centerX	= 0, centerY = 0, radius = 0;

	/**
	 * Computed at construction from density, so density 2 gives 10 px padding and a 6 px stroke.
	 */
	final int	padding	= Supporter.convertToDp(5);
	final int	strokeWidth	= Supporter.convertToDp(3);

	public View_RoundedImageView(Context context) {
		super(context);
	}

	public View_RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View_RoundedImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size just measured: getWidth() would still be the last layout's, 0 before the first.
		centerX = this.getMeasuredWidth() / 2;
		centerY = this.getMeasuredHeight() / 2;
		// Only the width sets the radius: a 200-wide view with 10 px padding gets radius 90,
		// centered at (100, height/2).
		radius = ((this.getMeasuredWidth() / 2) - padding);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * Get and scale pattern drawable
		 * */
		if (drawedBitmap == null) getScaledBitmap();

		/**
		 * Use bitmap to setup drawing stuffs
		 * */
		BitmapShader shader = new BitmapShader(drawedBitmap,
			Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);

		/**
		 * Draw pattern
		 * */
		canvas.drawCircle(centerX, centerY, radius, paint);

		/**
		 * Draw stroke
		 * */
		Paint paint_stroke = new Paint();
		paint_stroke.setAntiAlias(true);
		paint_stroke.setStyle(Paint.Style.STROKE);
		paint_stroke.setColor(Color.WHITE);
		paint_stroke.setStrokeWidth(strokeWidth);

		// Drawn after the fill so the ring sits on top. Half its width extends past the radius.
		canvas.drawCircle(centerX, centerY, radius, paint_stroke);
	}

	private void getScaledBitmap() {
		// The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
		drawedBitmap = ((BitmapDrawable) getDrawable()).getBitmap();

		/**
		 * Scaling pattern
		 * */
		float scales = Math.max((float) this.getWidth() /
								drawedBitmap.getWidth(), (float) this
								.getHeight() /
								drawedBitmap.getHeight());

		// The larger axis ratio makes the bitmap cover the view. A 200x100 view and a 400x400
		// bitmap give max(0.5, 0.25) = 0.5, producing 200x200.
		Matrix matrix = new Matrix();
		matrix.postScale(scales, scales);
		// The filter flag smooths the resampling. The shader then draws from the view's top-left,
		// and CLAMP repeats edge pixels beyond the bitmap.
		drawedBitmap = Bitmap.createBitmap(drawedBitmap, 0, 0,
			drawedBitmap.getWidth(), drawedBitmap.getHeight(), matrix, true);
	}
}
