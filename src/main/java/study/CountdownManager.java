package study;

/**
 * The column pick's holder (kind 8, SelectColumnDialog.extra): listeners is the study page's
 * StudyVideoBinding, cancelRunnables the column dialog to dismiss after the pick.
 */
public class CountdownManager {
    public int kind;
    public Object listeners;
    public Object cancelRunnables;

    public CountdownManager(int kind, Object listeners, Object cancelRunnables) {
        this.kind = kind;
        this.listeners = listeners;
        this.cancelRunnables = cancelRunnables;
    }
}
