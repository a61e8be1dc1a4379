package a7;

import java.util.WeakHashMap;

/**
 * Stand-in for the RichText library's RichTextPool, its instance registry: c maps an owner (the
 * activity) to the set of weak references of its RichText objects.
 */
public final class RichTextPool {
    public static final RichTextPool a = new RichTextPool();
    public final WeakHashMap c = new WeakHashMap();
}
