/*
 * Shows a photo filled into an oval, rectangle or point-list outline that covers a container whose
 * size the owner sets, and lets the user move, pinch-zoom and rotate the photo inside it.
 * setParentSize must come before setBitmap and setPointsOfShape, since the scaling and the outline
 * points are derived from the container size. setBitmap scales the photo to cover the container,
 * pads it with a white margin and keeps the result as bmp_ori. onDraw paints bmp_drawing through a
 * clamped shader offset by currX and currY. One-finger moves only shift that offset, while
 * two-finger gestures build a matrix and re-render bmp_drawing from bmp_ori.
 */
package extend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class View_User_Photo extends View implements View.OnTouchListener {
    private Paint mpaint;
    /**
     * bmp_ori is the scaled, padded photo from setBitmap and is the source for each multi-touch
     * rebuild; bmp_drawing is what onDraw paints, the same bitmap as bmp_ori until a gesture or
     * flip replaces it. Null in both means no photo.
     */
    private Bitmap bmp_drawing = null, bmp_ori = null;
    private int containerWidth = 0, containerHeight = 0;
    /**
     * Top-left offset of bmp_drawing within the view, applied as the shader translation; set by
     * doScale, moved by drags and clamped in onDraw.
     */
    private float currX, currY;
    /**
     * Size of the padded bitmap taken once in setBitmap; handleMultiTouch multiplies the matrix
     * scale by it to check the zoom limits.
     */
    private int bmpW = 0, bmpH = 0;
    private int indexOfView = 0;
    private int typeOfShape = 0;// 1: round ; 2: square; 3: path shape
    private boolean isNotSticker = false;
    private boolean isSelected = false;
    private float dX = 0, dY = 0; // Get toa do X, Y cua image khi chuyen dong
    /**
     * matrix holds the whole two-finger transform applied to bmp_ori, and savedMatrix a copy taken
     * when a drag or pinch starts, so each move rebuilds from that start rather than adding to the
     * previous move. mMatrix is scratch for doScale.
     */
    private Matrix mMatrix, matrix = new Matrix(), savedMatrix = new Matrix();
    private PointF startPoint = new PointF(), midPoint = new PointF();
    /**
     * Finger spacing at pinch start; the scale of each move is the current spacing divided by it.
     */
    private float oldDist = 1f;
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    private Path shapePath = new Path();
    private ArrayList<PointF> arr_points;
    /**
     * Pinch limits for the scaled bitmap: at least 100 dp on both sides and at most three times
     * Supporter's maximum width and height.
     */
    private final int MINIMUM_WIDTH = Supporter.convertToDp(100), MAXIMUM_WIDTH = Supporter.SIZE_MAXIMUM_WIDTH * 3,
            MAXIMUM_HEIGHT = Supporter.SIZE_MAXIMUM_HEIGHT * 3;
    /**
     * A one-finger move counts only inside these bounds; the maxima follow the container size in
     * onMeasure and the minima stay 0.
     */
    private int cor_max_X = 0, cor_max_Y = 0, cor_min_X = 0, cor_min_Y = 0;

    /**
     * NONE lets one-finger events go to handleSingleTouch; DRAG and ZOOM keep them in
     * handleMultiTouch until a pointer lifts.
     */
    private int mode = NONE;
    /**
     * d is the finger angle in degrees at pointer down and newRot the latest one; a non-null
     * lastEvent marks that rotation applies during a pinch.
     */
    private float d;
    private float newRot;
    private float[] lastEvent = null;

    /**
     * Last finger position for one-finger drags; each move shifts the photo by the distance from
     * it.
     */
    private float lastX = -1, lastY = -1;
    private Context mContext;

    public View_User_Photo(Context context) {
        super(context);
        setWillNotDraw(false);
        setOnTouchListener(this);
    }

    public View_User_Photo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);

    }

    public View_User_Photo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);

    }

    @SuppressLint("NewApi")
    public View_User_Photo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnTouchListener(this);

    }

    /**
     * The parent's specs are overridden: the view measures to the size given by setParentSize, and
     * the touch bounds are reset to match it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        cor_max_X = containerWidth;
        cor_max_Y = containerHeight;
        setMeasuredDimension(containerWidth, containerHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A new paint each frame carries the shader for the current bitmap and offset.
        mpaint = new Paint();
        mpaint.setAntiAlias(true);
        mpaint.setFilterBitmap(true);
        mpaint.setDither(true);
        mpaint.setStyle(Paint.Style.FILL);

        // With no photo the view fills with a plain grey background.
        if (bmp_drawing == null) {

            int colorbkg = Color.parseColor("#E0E0E0");
            mpaint.setColor(colorbkg);
            canvas.drawColor(colorbkg);

        } else {
            int bmpw = bmp_drawing.getWidth();
            int bmph = bmp_drawing.getHeight();
            // The clamps keep at least factor pixels of the bitmap inside the container on each
            // axis. Example, if factor were 10 px with a 300 px wide container and a 500 px wide
            // bitmap: currX is held in [-490, 290]. The clamped values are written back, so the
            // next drag starts from them.
            int factor = Supporter.convertToDp(5);
            int maxX = containerWidth - factor;
            int minX = 0 - (bmpw - factor);
            int minY = 0 - (bmph - factor);
            int maxY = containerHeight - factor;

            if (currX > maxX) {
                currX = maxX;
            }
            if (currX < minX) {
                currX = minX;
            }
            if (currY < minY) {
                currY = minY;
            }
            if (currY > maxY) {
                currY = maxY;
            }

            // CLAMP repeats the bitmap's edge pixels wherever the shape reaches past the bitmap,
            // and antiShaderStretch's white margin makes that repeat white. The local matrix
            // places the bitmap's top-left at currX, currY.
            BitmapShader fillBMPshader = new BitmapShader(bmp_drawing,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix lmatrix = new Matrix();
            lmatrix.postTranslate(currX, currY);
            fillBMPshader.setLocalMatrix(lmatrix);
            mpaint.setShader(fillBMPshader); // set image for paint

            // Oval and rectangle span the whole container; the custom outline comes from
            // setPointsOfShape. Any other type draws nothing over the canvas.
            if (typeOfShape == Info_LayoutItem.TYPE_OVAL) {

                canvas.drawOval(
                        new RectF(0, 0, containerWidth, containerHeight),
                        mpaint);

            } else if (typeOfShape == Info_LayoutItem.TYPE_RECT) {
                canvas.drawRect(0, 0, containerWidth, containerHeight, mpaint);

            } else if (typeOfShape == Info_LayoutItem.TYPE_CUSTOM) {

                canvas.drawPath(shapePath, mpaint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_UP the selection clears and false is returned before either handler runs, so a
        // plain up leaves mode as it is.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isSelected = false;
            invalidate();
            return false;
        } else {
            Log.d("test_photo_touch", "onTouch");
            // Every other event, moves included, notifies the listener set by setOnSelectListener.
            callback.onChanged(this);
            isSelected = true;
            // Xu ly mot diem 1 ngon tay cham man hinh
            if (event.getPointerCount() == 1 && mode == NONE) {
                handleSingleTouch(event);
            } else {
                // A rebuild can need a large bitmap; an out-of-memory error or a rejected bitmap
                // argument is logged and the previous picture stays.
                try {
                    handleMultiTouch(view, event);
                } catch (OutOfMemoryError e) {
                    Log.e("Zooming error ", "Out of memory");
                } catch (IllegalArgumentException illegale) {
                    Log.e("Zooming error ", illegale.getMessage());
                }
            }
        }

        return true;
    }

    public void setBitmap(Bitmap pBmp) {
        // Scale to cover the container first, then pad; both fields start as the same bitmap
        // object.
        bmp_drawing = bmp_ori = antiShaderStretch(doScale(pBmp));

        bmpW = bmp_drawing.getWidth();
        bmpH = bmp_drawing.getHeight();
        invalidate();
    }

    private IOnUserPhotoSelected callback;

    public void setOnSelectListener(IOnUserPhotoSelected callback) {
        this.callback = callback;
    }

    public void setParentSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
        // requestLayout makes onMeasure pick up the new size.
        requestLayout();
    }

    public void setPointsOfShape(ArrayList<PointF> points, int typeofShape) {
        this.typeOfShape = typeofShape;
        this.arr_points = points;

        // Points are percentages of the container size. Example: (50, 100) in a 200 by 80
        // container maps to (100, 80). The loop starts at index 0, repeating the starting point,
        // and the last lineTo returns to it to close the outline. shapePath is only added to here.
        if (arr_points != null && arr_points.size() > 0) {
            PointF p = arr_points.get(0);

            shapePath.moveTo(getXCoordinate(p.x), getYCoordinate(p.y));

            for (int i = 0; i < arr_points.size(); i++) {
                PointF pt = arr_points.get(i);

                shapePath.lineTo(getXCoordinate(pt.x), getYCoordinate(pt.y));
            }

            p = arr_points.get(0);

            shapePath.lineTo(getXCoordinate(p.x), getYCoordinate(p.y));
        }
    }

    public void removeBitmap() {
        bmp_ori = null;
        bmp_drawing = null;
    }

    public boolean isEmpty() {
        return bmp_drawing == null;
    }

    public void doVerticalFlip() {
        // Both copies are flipped so a later multi-touch rebuild from bmp_ori keeps the mirror.
        bmp_drawing = BitmapLoader.flip(bmp_drawing, true);
        bmp_ori = BitmapLoader.flip(bmp_ori, true);
        invalidate();

    }

    public void doHorizontalFlip() {
        bmp_drawing = BitmapLoader.flip(bmp_drawing, false);
        bmp_ori = BitmapLoader.flip(bmp_ori, false);
        invalidate();
    }

//------------------------------------OTHER FUNCTIONS----------------------------------//

    private float getXCoordinate(float percent) {
        // Percent to pixels: 25 of a 400 px width gives 100.
        return containerWidth * percent / 100f;
    }

    private float getYCoordinate(float percent) {
        return containerHeight * percent / 100f;
    }

    private void moveToPosition(float dX, float dY) {
        // Offsets accumulate here; onDraw clamps them.
        currX += dX;
        currY += dY;
        invalidate();
    }

    // Hàm thực hiện set kích thước ban đầu cho ảnh load vào
    private Bitmap doScale(Bitmap bitmap) {
        // The larger factor makes the photo cover the container on both axes, cropping the other.
        // Example: container 300 by 300, photo 600 by 400: factors 0.5 and 0.75, scale 0.75,
        // result 450 by 300, currX (300 - 450) / 2 = -75, currY 0. With a zero container size the
        // scale is zero.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float scaledWidth, scaledHeight;
        float scale;
        this.mMatrix = new Matrix();
        float xFactor = (float) containerWidth / w;
        float yFactor = (float) containerHeight / h;
        scale = Math.max(xFactor, yFactor);

        mMatrix.postScale(scale, scale);
        // TÍNH TOÁN KÍCH THƯỚC MỚI KHI SCALE BITMAP
        scaledWidth = scale * w;
        scaledHeight = scale * h;
        // XÁC ĐỊNH TỌA ĐỘ TƯƠNG ỨNG VỚI THUẬT TOÁN BITMAP
        currX = (containerWidth - scaledWidth) / 2f;
        currY = (containerHeight - scaledHeight) / 2f;
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mMatrix, true);

    }

    private Bitmap antiShaderStretch(Bitmap bitmap) {
        // Adds a white margin of bound pixels in total to each dimension, half on each side, with
        // the photo drawn at bound / 2. Example, if bound were 50 px, a 450 by 300 photo becomes
        // 500 by 350 with the photo at (25, 25).
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        this.mMatrix = new Matrix();

        int bound = Supporter.convertToDp(50);

        int desWidth = w + bound, desHeight = h + bound;
        int dx = bound / 2, dy = bound / 2;
        Bitmap dst = Bitmap.createBitmap(desWidth, desHeight,
                bitmap.getConfig());
        Canvas fillCanvas = new Canvas(dst);
        fillCanvas.drawColor(0xFFFFFFFF);
        Matrix matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        fillCanvas.drawBitmap(bitmap, matrix, null);
        return dst;

    }

    // -----------------------------------------------------------
// Xử lý khi touch vào và di chuyển trên một ngón tay
    private void handleSingleTouch(MotionEvent event) {
        // getAction is compared unmasked, as this method only gets events with one pointer.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                lastX = x;
                lastY = y;

                break;

            // onTouch handles UP itself, so only CANCEL arrives here.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSelected = false;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();

                // Moves outside the view's bounds are ignored without updating lastX and lastY, so
                // the next move inside measures from the last accepted point.
                if (x > cor_max_X || x < cor_min_X || y > cor_max_Y || y < cor_min_Y)
                    return;

                dX = x - lastX;
                dY = y - lastY;

                // Same as setting lastX, lastY to x, y.
                lastX += dX;
                lastY += dY;
                moveToPosition(dX, dY);
                break;
        }
    }

    // Xu ly khi cham hoac keo mot diem bang 2 ngon tay
    private void handleMultiTouch(View view, MotionEvent event) {
        // Masking drops the pointer index bits so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only fingers more than 10 px apart start a zoom, keeping the later divisor away
                // from zero; the angle is recorded either way.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                d = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                // The finger left down drags on from where it is, not from where the gesture began.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset from the start point is applied to the saved matrix, not added to the
                // last move.
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x; // create the
                    // transformation
                    // in the matrix
                    // of point
                    float dy = event.getY() - startPoint.y; // create the
                    // transformation
                    // in the matrix
                    // of point

                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {

                    // Example: fingers 100 px apart at pointer down and 150 now give scale 1.5
                    // about the pinch midpoint.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist; // setting the scaling
                        // of the
                        // matrix...if scale >
                        // 1 means zoom in...if
                        // scale < 1 means
                        // zoom out
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    // -----------------------------------
                    if (lastEvent != null) {
                        // Rotation is the change in finger angle since pointer down, e.g. 30° then
                        // 45° gives 15°, about the point at the matrix's translation plus half the
                        // view size times its first entry. getWidth() / 2 is integer division.
                        newRot = rotation(event);
                        float r = newRot - d;
                        float[] arrayFill = new float[9];
                        matrix.getValues(arrayFill);
                        float tx = arrayFill[2];
                        float ty = arrayFill[5];
                        float sx = arrayFill[0];
                        float xc = (getWidth() / 2) * sx;
                        float yc = (getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                    // -----------------------------------

                }
                break;
        }

        // Every multi-touch event rebuilds bmp_drawing from bmp_ori through the whole gesture
        // matrix. Resampling is therefore never stacked on an already transformed copy. If a step
        // is rejected below or createBitmap throws, the last drawn picture is what remains.
        int w = bmp_ori.getWidth();
        int h = bmp_ori.getHeight();

        float[] matrixValues = new float[9];// ma tran bieu dien boi 9 phan tu
        matrix.getValues(matrixValues);

        // The scale along each axis is the length of its column, indices 0 and 3 for x, 1 and 4
        // for y, so a rotation leaves it as it is.
        float scaledwidth = (float) Math.hypot(matrixValues[0], matrixValues[3]) * bmpW;
        float scaledheight = (float) Math.hypot(matrixValues[1], matrixValues[4]) * bmpH;

        // While zooming, a step outside the size limits returns without drawing, and bmp_drawing
        // stays the last step's.
        if (mode == ZOOM) {
            // Example: bmpW 400 at scale 1.5 gives 600, which must lie between MINIMUM_WIDTH and
            // MAXIMUM_WIDTH; the height's lower limit is also MINIMUM_WIDTH.
            if (scaledwidth < MINIMUM_WIDTH || scaledheight < MINIMUM_WIDTH
                    || scaledwidth > MAXIMUM_WIDTH
                    || scaledheight > MAXIMUM_HEIGHT
                    ) {
                return;
            }
        }

        // Drag moves reach here too, with no size check.
        bmp_drawing = Bitmap.createBitmap(bmp_ori, 0, 0, w, h, matrix,
                false);
        invalidate();
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Uses pointers 0 and 1 only. Example: fingers at (0, 0) and (30, 40) give (15, 20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // The same fingers give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Calculate the degree to be rotated by.
     */
    private float rotation(MotionEvent event) {
        // atan2 gives -180° to 180°; a difference of (10, 10) gives 45°.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }
}
