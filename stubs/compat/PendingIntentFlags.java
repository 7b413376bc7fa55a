// Stands in for Google Play services' default PendingIntent flags: immutable, which Android 12 and
// later require of every PendingIntent.
package compat;

import android.app.PendingIntent;

public final class PendingIntentFlags {
    public static final int defaultFlags = PendingIntent.FLAG_IMMUTABLE;
}
