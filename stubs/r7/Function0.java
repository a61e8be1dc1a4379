package r7;

/** Stand-in for Kotlin Function0: a no-argument function. */
public interface Function0 {
    Object a();
}
