package tasks;

import app.font.ResultCallback;

/**
 * Delivers a value: kind 5 hands {@code value} to the ResultCallback in {@code target}.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            default:
                ((ResultCallback) target).onResult(value);
        }
    }
}
