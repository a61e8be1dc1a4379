package d0;

/** Stand-in for AndroidX TypefaceCompat (shrunk name {@code d0.h}): {@code a} is its implementation. */
public final class h {
    public static final i8.d_2 a = new i8.d_2();
}
