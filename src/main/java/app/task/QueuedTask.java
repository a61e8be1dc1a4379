package app.task;

/**
 * A task launch waiting for a thread of the launcher pool (ModeHolder kind 23).
 */
public interface QueuedTask extends Runnable {
}
