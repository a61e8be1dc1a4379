/*
 * run branches on kind. Kind 5 casts target to ResultCallback and passes value to it. Every other
 * kind, 4 included, casts the holder's target and calls n with value.
 */
package app.task;

import app.core.DispatchHolder;
import app.font.ResultCallback;

/**
 * Delivers a value on the thread that runs it: kind 4 hands a fetched typeface to the font
 * callback held in the DispatchHolder's target; kind 5 hands {@code value} to the ResultCallback
 * in {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            // A target of the wrong type for its kind throws ClassCastException on the thread that
            // runs this.
            case 5:
                ((ResultCallback) target).onResult(value);
                break;
            case 4:
            default:
                ((i8.d_2) ((DispatchHolder) target).target).n(value);
        }
    }
}
