package c;

/** Stand-in for AndroidX ActivityResultCallback. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
