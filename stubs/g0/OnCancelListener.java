package g0;

/** Stand-in for AndroidX CancellationSignal.OnCancelListener. */
public interface OnCancelListener {
    void onCancel();
}
