package u7;

import java.util.Random;

/** Stand-in for Kotlin's platform Random (obfuscated here as {@code u7.a_2}): {@code a()} is the java.util.Random behind it. */
public abstract class a_2 {
    public abstract Random a();
}
