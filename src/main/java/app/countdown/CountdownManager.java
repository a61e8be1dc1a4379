/*
 * Holds the map from string keys to running timer objects.
 */
package app.countdown;

import java.util.HashMap;

/** Running timers by key; code that changes the map locks on it. */
public final class CountdownManager {
    public final HashMap<String, Object> timers = new HashMap<>();
}
