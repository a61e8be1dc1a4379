package androidx.emoji2.text;

import androidx.activity.TargetRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for EmojiCompat's FontRequestEmojiCompatConfig (shrunk name {@code u_2}):
 * {@code a} starts the font load of its loader on a background thread and reports to the callback.
 */
public final class u_2 {
    public final t_2 b;
    public Executor c;

    public u_2(t_2 loader) {
        this.b = loader;
    }

    public void a(i8.d_2 callback) {
        synchronized (b.d) {
            b.h = callback;
        }
        if (c == null) {
            c = Executors.newSingleThreadExecutor();
        }
        c.execute(new TargetRunnable(2, b));
    }
}
