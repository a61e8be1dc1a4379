/*
 * getInstance is synchronized, so first calls made at the same time still create only one
 * instance. remaining is static and has no locking, and every instance shares it.
 */
package app.study.playback;

/**
 * The pay query's countdown (CountdownTask kinds other than 0): seconds left, shared by all
 * managers; timer is its java.util.Timer, callback the query's holder, whose value is the
 * CountdownState.
 */
public class CountdownManager {
    public static int remaining;
    public Object timer;
    public Object callback;
    private static CountdownManager instance;

    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }
}
