// Stands in for Google Play services' flag of whether its availability notification was cancelled.
package app.installer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
