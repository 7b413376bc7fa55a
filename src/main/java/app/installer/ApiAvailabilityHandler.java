/*
 * Posts an availability notification on request. A message with what == 1 makes the handler check
 * the service status against ServiceVersion.minimumVersion and, for a few status codes, show a
 * notification that carries a resolution intent. The handler runs on the creating thread's looper,
 * or on the main looper when that thread has none.
 */
package app.installer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends android.os.Handler {
    public final Context appContext;

    public final ApiAvailability availability;

    public ApiAvailabilityHandler(ApiAvailability gogleApiAvailability, Context context) {
        // Looper.myLooper() is null on a thread that never prepared a looper, so the main looper
        // is used there and construction does not fail.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = gogleApiAvailability;
        // The application context is kept instead of the caller's context, so a short-lived
        // context is not held by the handler.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(i);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        int isGooglePlayServicesAvailable = this.availability.getAvailabilityStatus(this.appContext, ServiceVersion.minimumVersion);
        // Only statuses 1, 2, 3 and 9 produce a notification; any other status is dropped without
        // a log.
        if (isGooglePlayServicesAvailable == 1 || isGooglePlayServicesAvailable == 2 || isGooglePlayServicesAvailable == 3 || isGooglePlayServicesAvailable == 9) {
            ApiAvailability googleApiAvailability = this.availability;
            Context context = this.appContext;
            Intent intent = googleApiAvailability.getErrorResolutionIntent(isGooglePlayServicesAvailable, context, "n");
            // With no resolution intent the notification is still shown, just with a null
            // PendingIntent. Request code 0 plus FLAG_UPDATE_CURRENT makes repeated posts update
            // one PendingIntent.
            googleApiAvailability.showErrorNotification(context, isGooglePlayServicesAvailable, intent == null ? null : PendingIntent.getActivity(context, 0, intent, compat.PendingIntentFlags.defaultFlags | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
