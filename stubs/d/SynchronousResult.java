package d;

/** Stand-in for AndroidX ActivityResultContract.SynchronousResult. */
public final class SynchronousResult {
    public final Object a;

    public SynchronousResult(Object value) {
        this.a = value;
    }
}
