/*
 * ImageViewTouch subclass that adds only the two-argument constructor used by layout inflation, so
 * it can be declared in XML.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.core.utils;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * An image view that zooms and pans with touch gestures.
 */
public class TouchImageView extends ImageViewTouch {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
