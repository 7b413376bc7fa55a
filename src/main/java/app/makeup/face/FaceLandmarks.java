/*
 * Snapshot of one face's landmarks, taken once at construction: a 68-point list, the 43-point tail
 * the render tasks index, and an integer face box. The lists are new ArrayLists but hold the same
 * ControlPoint objects as the input, so moving a point elsewhere moves it here too. The cheek
 * contours from pick also share those objects.
 */
package app.makeup.face;

import android.graphics.Rect;

import app.makeup.drawing.ControlPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The landmarks of one face (the first 68 of the detected list, in dlib's 68-point order) as the
 * render tasks read them: points holds landmarks 25 to 67, so the right eye is at 11-16, the left
 * eye at 17-22, the outer lip at 23-34 and the inner lip at 35-42.
 */
public final class FaceLandmarks {
    public final ArrayList<ControlPoint> points;
    // The face: the box of the 68 landmarks, joined with the given box when that one is not empty.
    public final Rect faceRect;
    private final List<ControlPoint> landmarks;

    /**
     * Throws IndexOutOfBoundsException when fewer than 68 landmarks are given (no face detected).
     */
    public FaceLandmarks(ArrayList landmarks, int[] box) {
        // Entries past index 67 are dropped.
        this.landmarks = new ArrayList<ControlPoint>(landmarks.subList(0, 68));
        this.points = new ArrayList<>(this.landmarks.subList(25, 68));
        // Starting from the float extremes means the first landmark sets every edge.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ControlPoint c : this.landmarks) {
            left = Math.min(left, c.point.x);
            top = Math.min(top, c.point.y);
            right = Math.max(right, c.point.x);
            bottom = Math.max(bottom, c.point.y);
        }
        // Floor and ceil make the box cover every fractional landmark: x from 12.3 to 80.6 gives
        // left 12 and right 81.
        this.faceRect = new Rect((int) Math.floor(left), (int) Math.floor(top), (int) Math.ceil(right), (int) Math.ceil(bottom));
        // box is read as left, top, right, bottom and must have at least four entries.
        Rect given = new Rect(box[0], box[1], box[2], box[3]);
        if (!given.isEmpty()) {
            this.faceRect.union(given);
        }
    }

    /**
     * The cheek on the image's left as a closed contour: outer eye corner, two jaw points, the
     * nose's lower left point and the two lower lid points.
     */
    public List<ControlPoint> leftCheekPoints() {
        return pick(36, 1, 3, 31, 40, 41);
    }

    /** The mirror of leftCheekPoints on the image's right. */
    public List<ControlPoint> rightCheekPoints() {
        return pick(45, 15, 13, 35, 47, 46);
    }

    private List<ControlPoint> pick(int... indices) {
        List<ControlPoint> result = new ArrayList<>();
        for (int i : indices) {
            result.add(this.landmarks.get(i));
        }
        return result;
    }
}
