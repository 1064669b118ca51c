/*
 * Decides which part of a rotatable box a touch hits: one of three corner handles, the body, or
 * nothing. Each overload measures the touch's distance to the top-left, top-right and bottom-right
 * corners and keeps the nearest. A corner closer than padding maps to DELETE, ROTATE or ZOOM.
 * Otherwise MOVE is returned if the touch lies inside the box, and null if not. The rotated
 * overload writes static fields and the shared _transform that changePos reads, so each changePos
 * result depends on the rotation set just before it.
 */
package extend;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;

/**
 * A Util that helps Point or Handle calculation
 */
public class HandleUtil {
    private static float rotateDegree = 0;
    private static float _centerX = 0; // the center of rotation
    private static float _centerY = 0; // the center of rotation
    private static float _radius = 0;
    /**
     * Rotation applied by changePos. The rotated getPressedHandle sets it to +degrees for the
     * corners and then to -degrees for the touch, so the inverse rotation is what remains after a
     * call.
     */
    private static Matrix _transform = new Matrix(); // the transform matrix

    /**
     * According a given point, return a suitable Handle.
     */
    public static Handle getPressedHandle(float x, float y, float left, float top, float right, float bottom, float padding,
                                          float centerX, float centerY, float degrees) {
        // These statics hold only the inputs of the most recent rotated call.
        rotateDegree = degrees;
        _centerX = centerX;
        _centerY = centerY;
        float dx, dy;
        _radius = Math.max(right, bottom) / 2;
        // Rotating about the given center maps each unrotated corner to where it appears on screen
        // before its distance is measured.
        _transform.setRotate(degrees, centerX, centerY);


        Handle handle = null;
        // Starting at infinity lets the first corner win its comparison. Because every comparison
        // is strict, a tie keeps the earlier corner.
        float minDelta = Float.POSITIVE_INFINITY;
        PointF tempPoint = changePos(left, top);
        float distanceToTopLeft = calculateDistance(x, y, tempPoint.x, tempPoint.y);

        Log.d("test_rotate_btn", "-----------------------------------------");
        Log.d("test_rotate_btn",String.format("touch pos (%f, %f)", x, y));
        Log.d("test_rotate_btn","rotate angle : " + degrees);
        Log.d("test_rotate_btn",String.format("new btn pos (%f, %f)", tempPoint.x, tempPoint.y));
        Log.d("test_rotate_btn","distanceToTopLeft : " + distanceToTopLeft);
        Log.d("test_rotate_btn","closestDistance : " + minDelta);

        if (distanceToTopLeft < minDelta) {
            minDelta = distanceToTopLeft;
            handle = Handle.DELETE;
            dx = left - x;
            dy = top - y;
        }


        tempPoint = changePos(right, top);
        float distanceToTopRight = calculateDistance(x, y, tempPoint.x, tempPoint.y);
        Log.d("test_rotate_btn",String.format("new btn pos (%f, %f)", tempPoint.x, tempPoint.y));
        Log.d("test_rotate_btn","distanceToTopRight : " + distanceToTopRight);
        Log.d("test_rotate_btn","closestDistance : " + minDelta);
        if (distanceToTopRight < minDelta) {
            minDelta = distanceToTopRight;
            handle = Handle.ROTATE;
            dx = right - x;
            dy = top - y;
        }
        // Worked case with box 0,0,100,100, degrees 0, touch (95,5) and padding 20: top-left is
        // about 95.1 away, top-right about 7.07, bottom-right about 95.1, so ROTATE wins.
        tempPoint= changePos(right, bottom);
        float distanceToBottomRight = calculateDistance(x, y, tempPoint.x, tempPoint.y);
        Log.d("test_rotate_btn",String.format("new btn pos (%f, %f)", tempPoint.x, tempPoint.y));
        Log.d("test_rotate_btn","distanceToBottomRight : " + distanceToBottomRight);
        Log.d("test_rotate_btn","closestDistance : " + minDelta);
        if (distanceToBottomRight < minDelta) {
            minDelta = distanceToBottomRight;
            handle = Handle.ZOOM;
            dx = right - x;
            dy = bottom - y;
        }

        Log.d("test_rotate_btn","final closestDistance : " + minDelta);
        // Padding is the hit radius around each corner. The test is strict, so a touch exactly
        // padding away falls through to the body test.
        if (minDelta < padding) {
            return handle;
        }

        // The touch is turned back by the angle, so the unrotated box tests it against the turned
        // body.
        _transform.setRotate(-degrees, centerX, centerY);
        PointF touch = changePos(x, y);
        // The touch is now in unrotated box coordinates. Edges count as inside.
        if (isWithinBounds(touch.x, touch.y, left, top, right, bottom)) {
            return Handle.MOVE;
        }
        return null;
    }

    /**
     * According a given point, return a suitable Handle.
     */
    public static Handle getPressedHandle(float x, float y, float left, float top, float right, float bottom, float padding) {
        // Same corner search with no rotation: corners are compared in raw coordinates, and no
        // static state is read or written.
        Handle handle = null;
        float minDelta = Float.POSITIVE_INFINITY;
        float dx, dy;
        // 第1步：得到左上点的距离
        float distanceToTopLeft = calculateDistance(x, y, left, top);
        if (distanceToTopLeft < minDelta) {
            minDelta = distanceToTopLeft;
            handle = Handle.DELETE;
            dx = left - x;
            dy = top - y;
        }
        // 第2步：得到右上点的距离
        float distanceToTopRight = calculateDistance(x, y, right, top);
        if (distanceToTopRight < minDelta) {
            minDelta = distanceToTopRight;
            handle = Handle.ROTATE;
            dx = right - x;
            dy = top - y;
        }
        // 第3步：得到右下点的距离
        float distanceToBottomRight = calculateDistance(x, y, right, bottom);
        if (distanceToBottomRight < minDelta) {
            minDelta = distanceToBottomRight;
            handle = Handle.ZOOM;
            dx = right - x;
            dy = bottom - y;
        }
        Log.d("test_rotate_btn", "-----------------------------------------");
        Log.d("test_rotate_btn",String.format("last btn pos (%f, %f)", right, top));
        Log.d("test_rotate_btn","distanceToTopRight : " + distanceToTopRight);
        Log.d("test_rotate_btn","closestDistance : " + minDelta);
        if (minDelta < padding) {
            return handle;
        }

        // Inclusive body test on the raw touch, used only after no corner fell within padding.
        if (isWithinBounds(x, y, left, top, right, bottom)) {
            handle = Handle.MOVE;
            dx = (left + right) / 2 - x;
            dy = (top + bottom) / 2 - y;
            return handle;
        }
        return null;
    }

    // Calculate distance from (x, y) to (x0, y0)
    private static float calculateDistance(float x, float y, float x0, float y0) {
        // Euclidean distance, for example (0,0) to (3,4) gives 5.
        float diffX = x0 - x;
        float diffY = y0 - y;
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
    }

    // Determine if a point is within a bounding box
    private static boolean isWithinBounds(float x, float y, float left, float top, float right, float bottom) {
        // Inclusive on all four edges. If left > right or top > bottom, no point passes.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    // 根据原来的角度求出新的x,y
    private static PointF changePos (float X, float Y) {
        // mapPoints overwrites the array in place, which is why the array is read after the call.
        float[] fTemp ={X, Y};
        _transform.mapPoints(fTemp);
        return new PointF(fTemp[0], fTemp[1]);
    }
}
