package g;

import androidx.activity.TargetArgumentRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for AppCompat's SerialExecutor: tasks run one after
 * another on {@code c}; {@code a()} starts the next one.
 */
public final class SerialExecutor implements Executor {
    public final ArrayDeque b = new ArrayDeque();
    public final Executor c;
    public Runnable d;

    public SerialExecutor(Executor executor) {
        this.c = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        b.add(new TargetArgumentRunnable(2, this, command));
        if (d == null) {
            a();
        }
    }

    public synchronized void a() {
        d = (Runnable) b.poll();
        if (d != null) {
            c.execute(d);
        }
    }
}
