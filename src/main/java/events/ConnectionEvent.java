/*
 * Immutable event carrying two int codes, set once at construction.
 */
package events;

/**
 * The download service's connection changed: status 1 connected, 2 disconnected; kind 1 is the
 * in-process service.
 */
public final class ConnectionEvent {
    public final int status;
    public final int kind;

    public ConnectionEvent(int status, int kind) {
        this.status = status;
        this.kind = kind;
    }
}
