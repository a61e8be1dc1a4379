/*
 * Collects extra request headers for one download task, in the order they were added.
 */
package model;

import java.util.LinkedHashMap;

/**
 * Extra request headers sent with a download task's request.
 */
public final class TaskOptions {
    /**
     * Insertion order is kept; adding a name again replaces its value but keeps its first
     * position.
     */
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public TaskOptions add(String name, String value) {
        headers.put(name, value);
        // Returning this allows chained adds.
        return this;
    }
}
