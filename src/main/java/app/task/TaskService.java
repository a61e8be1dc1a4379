/*
 * Until bind has connected, start returns false and the queries return defaults instead of
 * waiting. Callers should check isConnected or handle a false start.
 */
package app.task;

import android.content.Context;

/**
 * The app side of the download service: starts tasks and asks about them once connected.
 */
public interface TaskService {
    /** False when the task was not started now (service not connected yet). */
    boolean start(String url, String path, boolean asDirectory);

    /**
     * In BoundTaskService the connection arrives through a callback after this method has
     * returned.
     */
    void bind(Context context);

    boolean isConnected();

    /** The task's status, 0 when unknown or not connected. */
    byte getStatus(int id);

    /** True while the task with this id is running. */
    boolean isRunning(int id);
}
