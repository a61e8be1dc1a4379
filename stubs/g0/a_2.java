package g0;

/** Stand-in for AndroidX CancellationSignal.OnCancelListener (obfuscated here as {@code g0.a_2}). */
public interface a_2 {
    void onCancel();
}
