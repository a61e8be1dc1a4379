package s7;

/** Stand-in for Kotlin Intrinsics. */
public final class Intrinsics {
    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
