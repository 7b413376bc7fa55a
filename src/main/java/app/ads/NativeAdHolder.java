/*
 * Holds a single NativeAdView reference, set once in the constructor and never reassigned.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder {

    public final NativeAdView adView;

    public NativeAdHolder(NativeAdView adView) {
        this.adView = adView;
    }
}
