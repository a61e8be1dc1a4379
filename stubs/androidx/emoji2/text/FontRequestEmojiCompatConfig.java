package androidx.emoji2.text;

import androidx.activity.TargetRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for EmojiCompat's FontRequestEmojiCompatConfig:
 * {@code a} starts the font load of its loader on a background thread and reports to the callback.
 */
public final class FontRequestEmojiCompatConfig {
    public final FontRequestMetadataLoader b;
    public Executor c;

    public FontRequestEmojiCompatConfig(FontRequestMetadataLoader loader) {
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
