package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import filters.ImageFilter;
import subfilters.BrightnessSubFilter;
import subfilters.ColorSubFilter;

/**
 * Builds the whiten screen's filter.
 */
public final class d_2 {
    // Whitening: the colours lose part of their saturation, then every channel is lifted, so skin
    // and teeth turn paler and brighter.
    public static ImageFilter a(Context context) {
        ImageFilter filter = new ImageFilter();
        filter.addSubFilter(new ColorSubFilter(1, -40f));
        filter.addSubFilter(new BrightnessSubFilter(40));
        return filter;
    }

    // Sets the alpha that transitions animate, apart from the view's own alpha.
    public void F(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
