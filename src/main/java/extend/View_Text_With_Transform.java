/*
 * Draws a string as a movable sticker: the text is measured with a TextPaint, and that measured
 * size sets the square view size, the border rectangle and the text baseline. The text is then
 * drawn, rotated about the view center when a rotation is set. setText, setFont and zoom moves
 * each call prepareForLoading, which re-measures and then calls initOverlayBorder, so any change
 * to text or paint needs that call to keep border and position in step. When the view grows or
 * shrinks, its layout margins move by the change in center. resizeText shrinks the text size until
 * wrapped text fits a box, cutting it with an ellipsis at the minimum size.
 */
package extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class View_Text_With_Transform extends View_Sticker_With_Transform {
    /**
     * Gap between the measured text and the border on every side, added twice to each border
     * dimension.
     */
    private final int CONST_PADDING = Supporter.convertToDp(5.0F);
    /**
     * Lower bound for the text size, both for zooming out and for resizeText.
     */
    private final int MIN_TEXT_SIZE = 20;
    private final String ELLIPSIS_STR = "...";
    private float centerX = 0;
    private float centerY = 0;
    private float stickerDrawingX = 0;
    private float stickerDrawingY = 0;
    /**
     * Line spacing factors passed to StaticLayout; prepareForLoading also adds both straight onto
     * the measured height, so the defaults add 1 pixel.
     */
    private float mSpacingMult = 1.0F;
    private float mSpacingAdd = 0.0F;
    private int curr_text_size;

    private float rectW = 0;
    private float rectH = 0;

    private float lastLeft = 0;
    private float lastTop = 0;
    private float currLeft = 0;
    private float currTop = 0;
    /**
     * Center from the previous initOverlayBorder call; zero means no call has happened yet.
     */
    private float lastCenter = 0;
    /**
     * Change in center since the previous layout, used to move the margins so the view stays
     * anchored around its center.
     */
    private float centerDistance = 0;

    /**
     * Scale value seen on the previous zoom move, compared with the current one to pick grow or
     * shrink.
     */
    private float lastScale = 0;
    private String contentStr = null;
    private TextPaint paint_text;

    public View_Text_With_Transform(Context context) {
        super(context);
        // Set before initial() because initial() copies this value into the paint; 2 x 20 gives a
        // starting size of 40.
        this.curr_text_size = MIN_TEXT_SIZE * 2;
        initial();
    }

    public View_Text_With_Transform(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.curr_text_size = MIN_TEXT_SIZE * 2;
        initial();
    }

    public View_Text_With_Transform(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.curr_text_size = MIN_TEXT_SIZE * 2;
        initial();
    }

    /*
     *
     * public method
     *
     */

    public void setText(String text) {
        // bmpW and bmpH are re-measured by prepareForLoading before they are copied, so rectW and
        // rectH match the new text; a null text keeps the previous values.
        contentStr = text;
        prepareForLoading();
        rectW = bmpW;
        rectH = bmpH;
    }

    public void setFont(Typeface tf) {
        paint_text.setTypeface(tf);
        // A new typeface changes the glyph bounds, so the border is rebuilt; setColor below needs
        // only a redraw.
        prepareForLoading();
    }

    public void setColor(int color) {
        paint_text.setColor(color);
        invalidate();
    }

    /*
     *
     * protected method
     *
     */
    @Override
    protected void initOverlayBorder() {
        // Example with bmpW 100, bmpH 30 and padding 10: width 120, height 50, radius 120, so the
        // view side is about 240 - 1.41 plus the button size, truncated to int.
        float width = bmpW + CONST_PADDING * 2;
        float height = bmpH + CONST_PADDING * 2;
        float radius = Math.max(width, height);
        outerRectWidth = (int) ((radius * 2 - Math.sqrt(2)) + CONST_BUTTON_SIZE);
        centerX = centerY = (outerRectWidth / 2);

        // On the first call lastCenter takes the current center, so centerDistance is 0 and the
        // margins are not moved.
        if (lastCenter == 0) {
            lastCenter = centerX;
        }
        centerDistance = centerX - lastCenter;
        lastCenter = centerX;

        // Half the icon width and height is added on each side, so the corner icons sit on the
        // border corners.
        float half_rect_width = (bmpW + CONST_PADDING * 2 + icon_delete.getWidth()) / 2;
        float half_rect_height = (bmpH + CONST_PADDING * 2 + icon_rotate.getHeight()) / 2;
        rect_top = centerY - half_rect_height;
        rect_left = centerX - half_rect_width;
        rect_right = rect_left + (half_rect_width * 2);
        rect_bottom = rect_top + (half_rect_height * 2);
        rect_border = new RectF(rect_left, rect_top, rect_right, rect_bottom);

        // shift the view so the content stays in place when the view grows or shrinks
        if (params != null) {
            // Example: if the center moves from 150 to 170, both margins drop by 20, keeping the
            // content center at the same screen spot. The float is cast back to the int margin.
            params.leftMargin -= centerDistance;
            params.topMargin -= centerDistance;
            setLayoutParams(params);
        }

        // Debug logging only; nothing below changes state until stickerDrawingX.
        Log.d("test_canvas_pos", "------------------------------------------");
        Log.d("test_canvas_pos", "getLeft() : " + getLeft());
        Log.d("test_canvas_pos", "getTop() : " + getTop());
        Log.d("test_canvas_pos", "last center : " + lastCenter);
        Log.d("test_canvas_pos", "current center : " + centerX);
        Log.d("test_canvas_pos", "centerDistance : " + centerDistance);
        Log.d("test_canvas_pos", "currLeft : " + currLeft);
        Log.d("test_canvas_pos", "currTop : " + currTop);

        stickerDrawingX = rect_left + CONST_PADDING + icon_delete.getWidth() / 2;
        // drawText takes a baseline, so Y sits bmpH below the padded top, and the glyphs are drawn
        // upward from it into the border.
        stickerDrawingY = rect_top + CONST_PADDING + bmpH + icon_rotate.getHeight() / 2;
        Log.d("test_pos", "------------------------------------------");
        Log.d("test_pos", "rect left : " + rect_left);
        Log.d("test_pos", "rect top : " + rect_top);
        Log.d("test_pos", "stickerDrawingX : " + stickerDrawingX);
        Log.d("test_pos", "stickerDrawingY : " + stickerDrawingY);

        Log.d("test_view_size", "----------------------------------");
        Log.d("test_view_size", "rect width = " + radius);
        Log.d("test_view_size", "view width = " + outerRectWidth);
        Log.d("test_view_size", "CONST_PADDING = " + rect_left + CONST_PADDING);
        Log.d("test_rect", "----------------------------------");
        Log.d("test_rect", "bmpW : " + bmpW);
        Log.d("test_rect", "bmpH : " + bmpH);
        Log.d("test_rect", "centerX : " + centerX);
        Log.d("test_rect", "outerRectWidth : " + outerRectWidth);
        Log.d("test_rect", "rect bottom : " + rect_bottom);

        // Shares the new center with the parent class, then asks for a new layout because
        // outerRectWidth may have changed.
        point_center.set(centerX, centerY);
        requestLayout();
    }

    // OnSticker
    @Override
    protected void onActionMove(float x, float y) {
        super.onActionMove(x, y);
        // Example: at size 40, a growing scale gives 45; at 22, a shrinking scale gives max(17,
        // 20) = 20.
        if (handler == Handle.ZOOM) {
            // The size changes by a fixed 5 per move event, following only the direction of the
            // scale change, and never below MIN_TEXT_SIZE. An unchanged scale leaves it as it is.
            if (currentScaleValue > lastScale) {
                curr_text_size = curr_text_size + 5;
            } else if (currentScaleValue < lastScale) {
                curr_text_size = Math.max(curr_text_size - 5, MIN_TEXT_SIZE);
            }

            paint_text.setTextSize(curr_text_size);
            lastScale = currentScaleValue;

            // Re-measuring after the size change resizes the border and view to fit the larger or
            // smaller text.
            prepareForLoading();
            invalidate();
        }
    }

    // Layout
    @Override
    protected void onDraw(Canvas canvas) {
        if (contentStr != null) {
            // A rotateDegree of -1 draws without rotation; any other value rotates the text,
            // border and corners together about the view center.
            if (rotateDegree != -1) {
                paint_border.setColor(Color.WHITE);
                // save and restore keep the rotation from reaching super.onDraw and later drawing.
                canvas.save();
                canvas.rotate(rotateDegree, centerX, centerY);
                // draw text
                canvas.drawText(contentStr, stickerDrawingX, stickerDrawingY, paint_text);
                // draw border and corners
                if (isBorderVisible) {
                    canvas.drawRect(rect_border, paint_border);
                    drawAllCorners(canvas);
                }
                canvas.restore();
            } else {
                // draw text
                canvas.drawText(contentStr, stickerDrawingX, stickerDrawingY, paint_text);
                // draw border and corners
                if (isBorderVisible) {
                    canvas.drawRect(rect_border, paint_border);
                    drawAllCorners(canvas);
                }
            }

            // Runs only when text is set, so nothing is drawn for a null string.
            super.onDraw(canvas);
        }
    }

    /*
     *
     * private method
     *
     */

    private void initial() {
        // Clears the no-draw flag so onDraw is called for this layout-based view.
        setWillNotDraw(false);

        paint_text = new TextPaint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.WHITE);
        paint_text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint_text.setTextSize(curr_text_size);
    }

    private void prepareForLoading() {
        // With no text yet (setFont or a zoom before setText) there is nothing to measure.
        if (contentStr == null)
            return;
        Rect bounds = new Rect();
        Paint textPaint = new TextPaint(paint_text);
        textPaint.getTextBounds(contentStr, 0, contentStr.length(), bounds);
        bmpW = bounds.width();
        // The int cast drops the fraction; with default spacing, a bounds height of 28 gives 29.
        bmpH = (int) (bounds.height() + mSpacingMult + mSpacingAdd);
        initOverlayBorder();
    }

    private void resizeText(int specifiedWidth, int specifiedHeight) {
        if (contentStr == null)
            return;

        String curr_text = contentStr;
        int text_size = curr_text_size;
        // The size is never reduced below MIN_TEXT_SIZE, so an empty text, a non-positive box or a
        // size already at the floor leaves everything as it is.
        if ((contentStr.length() == 0) || (specifiedHeight <= 0) || (specifiedWidth <= 0) || (text_size <= MIN_TEXT_SIZE))
            return;

        int targetHeight = getTextHeight(curr_text, paint_text, specifiedWidth, text_size);
        while ((targetHeight > specifiedHeight) && (text_size > MIN_TEXT_SIZE)) {
            // Steps down by 2, clamped to the floor; from 40, a text that fits at 34 is tried at
            // 38, 36 and 34.
            text_size = Math.max(text_size - 2, MIN_TEXT_SIZE);
            targetHeight = getTextHeight(curr_text, paint_text, specifiedWidth, text_size);
        }

        if ((targetHeight > specifiedHeight) && (text_size == MIN_TEXT_SIZE)) {
            TextPaint paint = new TextPaint(paint_text);
            paint.setTextSize(text_size);
            StaticLayout layout = new StaticLayout(curr_text, paint, specifiedWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
            if (layout.getLineCount() > 0) {
                // Takes the line before the one at the box height; below zero means not even the
                // first line fits, so the text is cleared.
                int lastLine = layout.getLineForVertical(specifiedHeight) - 1;
                if (lastLine < 0) {
                    setText("");
                } else {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipsisWidth = paint_text.measureText(ELLIPSIS_STR);
                    // Drops characters from the end of that line until the line width plus the
                    // ellipsis width fits the box width.
                    while ((specifiedWidth < lineWidth + ellipsisWidth)) {
                        lineWidth = paint_text.measureText(curr_text.subSequence(start, --end + 1).toString());
                    }
                    // setText replaces contentStr and re-measures, while the local curr_text keeps
                    // the uncut string for this call.
                    setText(curr_text.subSequence(0, end) + ELLIPSIS_STR);
                }
            }
        }
        // The size found by the loop is stored in both the paint and curr_text_size, so later zoom
        // steps start from it.
        paint_text.setTextSize(text_size);
        curr_text_size = text_size;
    }

    // Measures the height of the text laid out over multiple lines
    // @param str String, measured text
    // @param paint TextPaint, text paint, mainly to set the size of the text
    // @param width int, restrictions on text width
    // @param textSize int, text size
    // @return Returns the height of the text to be drawn
    private int getTextHeight(String str, TextPaint paint, int width, int textSize) {
        // Works on a copy, so trying sizes never changes paint_text; the height includes line
        // wrapping at the given width and the spacing factors.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(str, textPaint, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        return layout.getHeight();
    }

}
