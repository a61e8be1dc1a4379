package k2;

/** Stand-in for an obfuscated library marker interface ({@code k2.j_2}); nothing is called through it. */
public interface j_2 {
}
