package androidx.lifecycle;

/** Stand-in for AndroidX ViewModelStore. */
public final class ViewModelStore {
}
