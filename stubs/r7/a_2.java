package r7;

/** Stand-in for Kotlin Function0 (obfuscated here as {@code r7.a_2}): a no-argument function. */
public interface a_2 {
    Object a();
}
