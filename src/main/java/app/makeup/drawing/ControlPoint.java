/*
 * Wraps a mutable PointF landmark and provides static helpers over raw lists of ControlPoint: a
 * copy step and a midpoint densification step. Both helpers allocate new ControlPoint and PointF
 * objects, so the input list and its points are never modified.
 */
package app.makeup.drawing;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One face landmark in bitmap coordinates, and the point-list steps the render tasks build their
 * contours from.
 */
public final class ControlPoint {
    public PointF point;

    public ControlPoint(PointF point) {
        this.point = point;
    }

    /**
     * Returns new points at the same places, so the caller can move them without touching the
     * landmarks. Every caller passes false for the flag, which this version does not read.
     */
    public static ArrayList adjustPoints(ArrayList points, boolean flag) {
        ArrayList<ControlPoint> result = new ArrayList<>();
        for (Object o : points) {
            // Elements are cast to ControlPoint, so a list holding anything else throws
            // ClassCastException.
            PointF p = ((ControlPoint) o).point;
            result.add(new ControlPoint(new PointF(p.x, p.y)));
        }
        return result;
    }

    /**
     * A denser closed contour: each point followed by the midpoint to the next one, the last point
     * joined back to the first.
     */
    public static ArrayList interpolatePoints(ArrayList points) {
        ArrayList<ControlPoint> result = new ArrayList<>();
        // An empty list skips the loop and yields an empty result.
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF p = ((ControlPoint) points.get(i)).point;
            // The index (i + 1) % n wraps the last point back to the first. For points A, B, C the
            // result is A, mid(A,B), B, mid(B,C), C, mid(C,A): six points.
            PointF q = ((ControlPoint) points.get((i + 1) % n)).point;
            result.add(new ControlPoint(new PointF(p.x, p.y)));
            result.add(new ControlPoint(new PointF((p.x + q.x) / 2f, (p.y + q.y) / 2f)));
        }
        return result;
    }
}
