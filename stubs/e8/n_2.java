package e8;

/** Stand-in for a library holder under a short name ({@code e8.n_2}) built around a {@code d8.e_2}. */
public final class n_2 {
    public n_2(d8.e_2 value) {
    }
}
