package androidx.activity;

/**
 * Stand-in for AndroidX ImmLeaksCleaner: {@code b} lazily picks the cleaner (ValueFunction kind 0).
 */
public final class ImmLeaksCleaner {
    public static final j7.SynchronizedLazyImpl b = new j7.SynchronizedLazyImpl(new ValueFunction(0));
}
