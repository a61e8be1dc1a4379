/*
 * Immutable carrier of one host object, set at construction and never replaced.
 */
package content;

/**
 * Carries the screen that an article's HTML is rendered into (androidx.activity.TargetArgumentRunnable case 5).
 */
public final class RichTextHolder {
    public final Object host;

    public RichTextHolder(Object host) {
        this.host = host;
    }
}
