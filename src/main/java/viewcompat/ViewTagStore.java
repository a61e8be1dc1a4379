/*
 * Keeps a weak-keyed map for per-view state and passes committed content to a receiver unchanged.
 */
package viewcompat;

import java.util.WeakHashMap;

import widget.ContentReceiver;

/**
 * View helpers of the AndroidX ViewCompat role: per-view state kept weakly (read by callers to
 * load the class), and handing committed content to its receiver.
 */
public final class ViewTagStore {
    public static final WeakHashMap viewMap = new WeakHashMap();

    /** Gives the content to the receiver; returns what it did not take, or null when it took all. */
    public static k0.ContentInfoCompat performReceiveContent(ContentReceiver receiver, k0.ContentInfoCompat payload) {
        // The result is exactly what onReceiveContent returns; nothing is added here.
        return receiver.onReceiveContent(payload);
    }
}
