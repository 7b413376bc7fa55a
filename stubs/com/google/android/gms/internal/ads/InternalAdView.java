// Stand-in for an internal ad view class of Google Mobile Ads (no ad service runs here): its touch
// recorder takes the touches of the ad and, with no ad SDK, records nothing.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public class InternalAdView {
    public final TouchRecorder touchRecorder = new TouchRecorder();

    public static class TouchRecorder {
        public void record(MotionEvent motionEvent) {
        }
    }
}
