package k2;

/** Stand-in for a library marker interface under a short name ({@code k2.j_2}); nothing is called through it. */
public interface j_2 {
}
