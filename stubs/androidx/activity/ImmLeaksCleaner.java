package androidx.activity;

/**
 * Stand-in for AndroidX ImmLeaksCleaner: {@code b} lazily picks the cleaner (ValueFunction kind 0).
 */
public final class ImmLeaksCleaner {
    public static final j7.e_2 b = new j7.e_2(new ValueFunction(0));
}
