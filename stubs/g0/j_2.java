package g0;

/** Stand-in for AndroidX TraceCompat (shrunk name {@code g0.j_2}): {@code a} is read to load the class. */
public final class j_2 {
    public static int a;
}
