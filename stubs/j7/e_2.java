package j7;

/**
 * Stand-in for Kotlin's synchronized Lazy (obfuscated here as {@code j7.e_2}): the initializer runs
 * on the first getValue and its result is kept.
 */
public final class e_2 {
    public r7.a_2 a;
    public Object b;

    public e_2(r7.a_2 initializer) {
        this.a = initializer;
    }

    public synchronized Object getValue() {
        if (a != null) {
            b = a.a();
            a = null;
        }
        return b;
    }
}
