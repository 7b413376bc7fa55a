/*
 * Single-method contract that computes a size from a shape's bounding rectangle.
 */
package app.shape;

import android.graphics.RectF;

/**
 * The size of a shape's corner or edge, measured against the shape's bounds.
 */
public interface EdgeTreatment {
    float getEdgeSize(RectF rectF);
}
