package s7;

/** Stand-in for Kotlin Intrinsics (obfuscated here as {@code s7.c_2}). */
public final class c_2 {
    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
