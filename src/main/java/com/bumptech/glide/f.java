package com.bumptech.glide;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A Material corner treatment whose corner path is drawn for a 90 degree corner.
 */
public abstract class f extends CornerTreatment {
    // Draws the corner into shapePath for the given interpolation and radius.
    public abstract void g(ShapePath shapePath, float interpolation, float radius);

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        g(shapePath, interpolation, radius);
    }

    // The colour picker's hex text of a colour: "#AARRGGBB" with alpha, else "#RRGGBB".
    public static String j(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
