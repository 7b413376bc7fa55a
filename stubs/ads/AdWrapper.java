// Stand-in for the Google Mobile Ads wrapper that TouchListener's ad branch reads (no ad service
// runs here): it holds the ad view.
package ads;

import com.google.android.gms.internal.ads.InternalAdView;

public class AdWrapper {
    public InternalAdView adView;
}
