// Stands in for Google Play services' availability checker (GoogleApiAvailability), which is not on the
// class path: the three calls ApiAvailabilityHandler makes, left to whoever supplies a checker.
package app.installer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public interface ApiAvailability {
    // 0 when Play services of at least minimumVersion are usable; 1, 2, 3 and 9 are the states a
    // notification can resolve.
    int getAvailabilityStatus(Context context, int minimumVersion);

    Intent getErrorResolutionIntent(int status, Context context, String trackingSource);

    void showErrorNotification(Context context, int status, PendingIntent resolution);
}
