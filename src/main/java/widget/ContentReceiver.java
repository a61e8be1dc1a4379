package widget;

/**
 * A view that takes committed content (the OnReceiveContentViewBehavior role).
 */
public interface ContentReceiver {
    /** Takes what it can of payload and returns the rest, or null when it took everything. */
    k0.ContentInfoCompat onReceiveContent(k0.ContentInfoCompat payload);
}
