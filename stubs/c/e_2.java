package c;

/** Stand-in for AndroidX ActivityResultRegistry.CallbackAndContract (obfuscated here as {@code c.e_2}). */
public final class e_2 {
    public final b_2 a;

    public e_2(b_2 callback) {
        this.a = callback;
    }
}
