/*
 * Both methods only write a fixed debug line tagged EventTracker; they take no arguments.
 */
package app.core;

import android.util.Log;

/** Usage hook: marks an item read or a bank row picked in the debug log. */
public final class EventTracker {
    public static void track() {
        Log.d("EventTracker", "track");
    }

    public static void handleSelection() {
        Log.d("EventTracker", "selection");
    }
}
