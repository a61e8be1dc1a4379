package d;

/** Stand-in for AndroidX ActivityResultContract.SynchronousResult (obfuscated here as {@code d.a_2}). */
public final class a_2 {
    public final Object a;

    public a_2(Object value) {
        this.a = value;
    }
}
