package androidx.fragment.app;

/**
 * Stand-in for AndroidX's start-up exception (obfuscated here as {@code y}): an unchecked
 * exception that wraps what an initializer threw.
 */
public class y extends RuntimeException {

    public y(Throwable cause) {
        super(cause);
    }
}
