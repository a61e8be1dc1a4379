package u7;

import java.util.Random;

/** Stand-in for Kotlin's platform Random: {@code a()} is the java.util.Random behind it. */
public abstract class AbstractPlatformRandom {
    /**
     * The only member in this stub, unlike Kotlin's class, which also provides nextInt-style
     * methods on top of it.
     */
    public abstract Random a();
}
