package androidx.lifecycle;

/** Stand-in for AndroidX ViewModelStore (obfuscated here as {@code v0}). */
public final class v0 {
}
