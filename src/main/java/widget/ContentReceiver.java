package widget;

/**
 * A view that takes committed content (the OnReceiveContentViewBehavior role).
 */
public interface ContentReceiver {
    /** Takes what it can of payload and returns the rest, or null when it took everything. */
    k0.f_2 onReceiveContent(k0.f_2 payload);
}
