package c;

/** Stand-in for AndroidX ActivityResultCallback (obfuscated here as {@code c.b_2}). */
public interface b_2 {
    void onActivityResult(Object result);
}
