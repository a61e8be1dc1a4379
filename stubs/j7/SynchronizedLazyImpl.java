package j7;

/**
 * Stand-in for Kotlin's synchronized Lazy: the initializer runs
 * on the first getValue and its result is kept.
 */
public final class SynchronizedLazyImpl {
    public r7.Function0 a;
    public Object b;

    public SynchronizedLazyImpl(r7.Function0 initializer) {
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
