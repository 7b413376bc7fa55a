// Stands in for Google Mobile Ads' native ad view (com.google.android.gms.ads.nativead.NativeAdView),
// which no registry here serves: a plain, empty view; no ad is requested or shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
