package androidx.fragment.app;

/**
 * Stand-in for AndroidX's start-up exception: an unchecked
 * exception that wraps what an initializer threw.
 */
public class StartupException extends RuntimeException {

    public StartupException(Throwable cause) {
        super(cause);
    }
}
