package d8;

/** Stand-in for a library constant holder under a short name ({@code d8.e_2}); {@code h} is its shared instance. */
public final class e_2 {
    public static final e_2 h = new e_2();
}
