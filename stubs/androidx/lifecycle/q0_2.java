package androidx.lifecycle;

/** Stand-in for AndroidX ViewModel (obfuscated here as {@code q0_2}). */
public abstract class q0_2 {
}
