// Stands in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): a plain, empty
// view that the layouts can hold; no ad is requested or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
