/*
 * Draws each corner as one straight diagonal cut whose length scales with both radius and
 * interpolation.
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class RoundedCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.reset(0.0f, radius * interpolation, 180.0f, 90.0f);
        double radiusValue = radius;
        double sinRight = Math.sin(Math.toRadians(90.0f)) * radiusValue;
        double sinZero = Math.sin(Math.toRadians(0.0f));
        double interpolationValue = interpolation;
        // sin(90°) is 1 and sin(0°) is 0, so with radius 8 and interpolation 0.5 the line runs
        // from (0, 4) to (4, 0).
        shapePath.lineTo((float) (sinRight * interpolationValue), (float) ((sinZero * radiusValue) * interpolationValue));
    }
}
