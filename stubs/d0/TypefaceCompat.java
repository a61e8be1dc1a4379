package d0;

/** Stand-in for AndroidX TypefaceCompat: {@code a} is its implementation. */
public final class TypefaceCompat {
    /**
     * Uses this one implementation on every API level, unlike AndroidX, which picks its
     * implementation by SDK version.
     */
    public static final i8.d_2 a = new i8.d_2();
}
