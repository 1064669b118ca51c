/*
 * Draws one bitmap and lets a single finger move, rotate, zoom or remove it. Whenever the bitmap
 * or scale changes, initOverlayBorder recomputes the content rectangle and centre in view
 * coordinates. Rotation is applied only when drawing. Moving works through the RelativeLayout
 * margins in params, which are captured on every ACTION_DOWN. The listener hears of each finished
 * gesture once, on ACTION_UP.
 */
package extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weldevel.catfacekhunghinhdep.catface.R;

/**
 * A sticker in a RelativeLayout: a square view of outerRectWidth whose content is centred and
 * turned by rotateDegree about the centre. While selected it shows its border and three corner
 * handles: delete at the top left, rotate at the top right and zoom at the bottom right.
 */
public class View_Sticker_With_Transform extends View {
	/**
	 * In pixels. It sets the icons' size, the handles' touch size and the slack added to the outer
	 * square.
	 */
	protected final int	CONST_BUTTON_SIZE	= Supporter.convertToDp(30);

	protected int		bmpW, bmpH, outerRectWidth;
	protected Bitmap	icon_delete, icon_rotate;
	private Bitmap		icon_zoom, bitmap;

	protected float		rect_left, rect_top, rect_right, rect_bottom;
	protected RectF		rect_border	= new RectF();
	// The sticker's place in its RelativeLayout, by its left and top margins
	protected RelativeLayout.LayoutParams	params;
	protected PointF	point_center	= new PointF();
	/**
	 * The part the current gesture began on; null means the touch missed and the gesture was
	 * refused.
	 */
	protected Handle	handler;
	/**
	 * Relative to the bitmap's own pixel size.
	 */
	protected float		currentScaleValue	= 1;
	protected float		rotateDegree		= 0;
	protected Paint		paint_border;
	protected boolean	isBorderVisible		= false;

	private IOnSelectedStickerChanged	listener;

	// Touch state in screen coordinates, taken when the finger goes down
	private float	lastX, lastY, touchCenterX, touchCenterY;
	/**
	 * Captured on ACTION_DOWN, so rotate and zoom are computed from the start of the gesture
	 * rather than summed step by step.
	 */
	private float	startDegree, startAngle, startScale, startDistance;

	public View_Sticker_With_Transform(Context context) {
		super(context);
		initIcons();
	}

	public View_Sticker_With_Transform(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIcons();
	}

	public View_Sticker_With_Transform(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initIcons();
	}

	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		// bm must not be null. Its size drives every later computation of the rectangle.
		bmpW = bm.getWidth();
		bmpH = bm.getHeight();
		// On the first call params is still null, so only the size is set; the margins are left
		// alone until a touch has captured them.
		initOverlayBorder();
		invalidate();
	}

	public void setOnSelectedStickerChangedListener(IOnSelectedStickerChanged listener) {
		this.listener = listener;
	}

	public void setSelectedState(boolean selected) {
		isBorderVisible = selected;
		invalidate();
	}

	/**
	 * Sizes the view so the scaled content fits at any angle with room for the handles, and keeps
	 * the centre in place on screen when the size changes.
	 */
	protected void initOverlayBorder() {
		float width = bmpW * currentScaleValue;
		float height = bmpH * currentScaleValue;
		int lastWidth = outerRectWidth;
		// Example: a 300x400 bitmap at scale 1 with a 30-pixel handle has a diagonal of 500,
		// giving 530. The diagonal fits at any angle, and the extra 30 leaves half a handle on
		// each side. The centre is 265, so the rectangle spans 115..415 across and 65..465 down.
		outerRectWidth = (int) (Math.hypot(width, height) + CONST_BUTTON_SIZE);
		float center = outerRectWidth / 2f;

		rect_left = center - width / 2;
		rect_top = center - height / 2;
		rect_right = rect_left + width;
		rect_bottom = rect_top + height;
		// A new RectF each time, so a reference held elsewhere keeps the old bounds.
		rect_border = new RectF(rect_left, rect_top, rect_right, rect_bottom);
		point_center.set(center, center);

		if (params != null) {
			// Example: a growth from 530 to 560 shifts both margins by -15, so the square grows
			// evenly round a fixed centre on screen. With an odd difference, integer division
			// loses half a pixel.
			int shift = (outerRectWidth - lastWidth) / 2;
			params.leftMargin -= shift;
			params.topMargin -= shift;
			setLayoutParams(params);
		}
		requestLayout();
	}

	protected void onActionMove(float x, float y) {
		if (handler == Handle.MOVE) {
			// dx and dy are truncated to whole pixels, and lastX and lastY advance only by what
			// was applied, so the fractions carry over to the next move instead of being lost.
			int dx = (int) (x - lastX), dy = (int) (y - lastY);
			lastX += dx;
			lastY += dy;
			params.leftMargin += dx;
			params.topMargin += dy;
			setLayoutParams(params);
		} else if (handler == Handle.ROTATE) {
			// Example: rotateDegree 10 at ACTION_DOWN, and the finger swings from 0 to 90 degrees
			// round the centre, gives 100. Screen y grows downward, so a rising atan2 angle is
			// clockwise, as canvas.rotate expects.
			rotateDegree = startDegree + angleOf(x, y) - startAngle;
			invalidate();
		} else if (handler == Handle.ZOOM) {
			// Example: down at 100 pixels from the centre at scale 1, now at 150, gives 1.5.
			// initOverlayBorder then regrows the view round the same screen centre.
			currentScaleValue = startScale * distanceOf(x, y) / startDistance;
			initOverlayBorder();
			invalidate();
		}
	}

	protected void drawAllCorners(Canvas canvas) {
		// Centred on the unrotated corners, but drawn inside the rotated canvas, so the handles
		// turn with the content.
		drawIcon(canvas, icon_delete, rect_left, rect_top);
		drawIcon(canvas, icon_rotate, rect_right, rect_top);
		drawIcon(canvas, icon_zoom, rect_right, rect_bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's spec is ignored; the size is always the computed square, and 0 before any
		// bitmap is set.
		setMeasuredDimension(outerRectWidth, outerRectWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.save();
			// save and restore keep the rotation from reaching super.onDraw.
			canvas.rotate(rotateDegree, point_center.x, point_center.y);
			canvas.drawBitmap(bitmap, null, rect_border, null);
			if (isBorderVisible) {
				canvas.drawRect(rect_border, paint_border);
				drawAllCorners(canvas);
			}
			canvas.restore();
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// The handles act only while they show; otherwise no corner is in reach and only the
				// body is touchable.
				handler = HandleUtil.getPressedHandle(event.getX(), event.getY(), rect_left, rect_top, rect_right,
						rect_bottom, isBorderVisible ? CONST_BUTTON_SIZE : 0, point_center.x, point_center.y, rotateDegree);
				// Refusing ACTION_DOWN means no later event of this gesture is delivered here, so
				// a touch that misses falls through to the views beneath.
				if (handler == null) {
					return false;
				}
				if (handler == Handle.DELETE) {
					((ViewGroup) getParent()).removeView(this);
					return true;
				}
				// Captured on every touch, since both moving and zooming write these margins.
				params = (RelativeLayout.LayoutParams) getLayoutParams();
				lastX = x;
				lastY = y;
				// x - event.getX() is the view's left edge on screen, so this is the view centre
				// in screen coordinates. Margins shift the view during a move or zoom, but this
				// point stays fixed.
				touchCenterX = x - event.getX() + point_center.x;
				touchCenterY = y - event.getY() + point_center.y;
				startDegree = rotateDegree;
				startAngle = angleOf(x, y);
				startScale = currentScaleValue;
				startDistance = distanceOf(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				onActionMove(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// Told once per gesture, after the finger lifts.
				if (listener != null) {
					listener.onChanged(this);
				}
				break;
		}
		return true;
	}

	private void initIcons() {
		setWillNotDraw(false);
		icon_delete = loadIcon(R.drawable.icon_sticker_delete);
		icon_rotate = loadIcon(R.drawable.icon_sticker_rotate);
		icon_zoom = loadIcon(R.drawable.icon_sticker_zoom);

		paint_border = new Paint();
		paint_border.setAntiAlias(true);
		paint_border.setStyle(Paint.Style.STROKE);
		paint_border.setColor(Color.WHITE);
		paint_border.setStrokeWidth(Supporter.convertToDp(2));
	}

	private Bitmap loadIcon(int id) {
		Bitmap icon = BitmapFactory.decodeResource(getResources(), id);
		// Scaled to the handle size, so each icon covers exactly the area that reacts to touch.
		return Bitmap.createScaledBitmap(icon, CONST_BUTTON_SIZE, CONST_BUTTON_SIZE, true);
	}

	private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
		// Drawn centred on the point given, a corner of the content rectangle.
		canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
	}

	private float angleOf(float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - touchCenterY, x - touchCenterX));
	}

	private float distanceOf(float x, float y) {
		return (float) Math.hypot(x - touchCenterX, y - touchCenterY);
	}
}
