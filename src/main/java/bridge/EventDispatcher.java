/*
 * A synchronous broadcast in which post calls each listener in list order on the caller's thread;
 * INSTANCE is the shared dispatcher.
 */
package bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands posted events to every added listener, on the posting thread.
 */
public final class EventDispatcher {
    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public interface Listener {
        void onEvent(Object event);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void post(Object event) {
        // Iterates a snapshot, so a listener added or removed during a post counts only from the
        // next post; an exception from one listener ends the loop, and later listeners miss the
        // event.
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
