package androidx.activity;

/**
 * Stand-in for AndroidX ImmLeaksCleaner: {@code b} lazily picks the cleaner (x_2 kind 0).
 */
public final class ImmLeaksCleaner {
    public static final j7.SynchronizedLazyImpl b = new j7.SynchronizedLazyImpl(new x_2(0));
}
