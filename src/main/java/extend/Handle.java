/*
 * The four handle actions: delete, rotate, zoom and move.
 */
package extend;

public enum Handle {
    DELETE,
    ROTATE,
    ZOOM,
    MOVE
}
