package bridge;

import app.session.ModeHolder;

/**
 * The app's download service proxy (ModeHolder kind 22) and its connection: a LocalConnector
 * when the service runs in-process, else a BoundTaskService.
 */
public final class ServiceBridge {
    public static final ServiceBridge INSTANCE = new ServiceBridge();

    public final ModeHolder proxy = new ModeHolder(22);
    /**
     * Copied once when INSTANCE is built, so a later change to proxy.value is not reflected in
     * this field.
     */
    public final Object connection = proxy.value;
}
