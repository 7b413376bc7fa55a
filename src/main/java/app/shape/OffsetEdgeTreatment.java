/*
 * Wraps another EdgeTreatment and reports its edge size shifted by a fixed offset, clamped so it
 * never goes below zero. The constructor folds any chain of nested wrappers into one wrapper
 * around the innermost treatment, with all offsets summed, so equality and hashing compare that
 * inner treatment and the total offset.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdgeTreatment implements EdgeTreatment {

    public final float offset;

    public final EdgeTreatment edgeTreatment;

    public OffsetEdgeTreatment(float offset, EdgeTreatment edgeTreatment) {
        EdgeTreatment inner = edgeTreatment;
        float totalOffset = offset;
        // Unwrap nested offsets so that only one level of adjustment remains.
        while (inner instanceof OffsetEdgeTreatment) {
            OffsetEdgeTreatment offsetEdgeTreatment = (OffsetEdgeTreatment) inner;
            inner = offsetEdgeTreatment.edgeTreatment;
            totalOffset += offsetEdgeTreatment.offset;
        }
        this.edgeTreatment = inner;
        // Example: new OffsetEdgeTreatment(1, new OffsetEdgeTreatment(2, t)) stores t with offset
        // 3, and so equals new OffsetEdgeTreatment(3, t).
        this.offset = totalOffset;
    }

    @Override
    public final float getEdgeSize(RectF rectF) {
        // Example: an inner size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0f, this.edgeTreatment.getEdgeSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {

        return this == obj || ((obj instanceof OffsetEdgeTreatment) && this.edgeTreatment.equals(((OffsetEdgeTreatment) obj).edgeTreatment) && this.offset == ((OffsetEdgeTreatment) obj).offset);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.edgeTreatment, Float.valueOf(this.offset)});
    }

}
