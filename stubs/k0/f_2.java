package k0;

/** Stand-in for AndroidX ContentInfoCompat (shrunk name {@code k0.f_2}): wraps its Compat {@code a}. */
public final class f_2 {
    public final e_2 a;

    public f_2(e_2 compat) {
        this.a = compat;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
