package a7;

/**
 * Stand-in for the RichText library's frozen config (obfuscated a7.h), built from a g_2 builder.
 */
public final class h {
    public final String a;
    public final g7.i_2 c;
    public final g7.f_2 g;

    public h(g_2 builder) {
        this.a = builder.a;
        this.c = builder.c;
        this.g = builder.g;
    }
}
