package c;

/** Stand-in for AndroidX ActivityResultRegistry.CallbackAndContract. */
public final class CallbackAndContract {
    public final ActivityResultCallback a;

    public CallbackAndContract(ActivityResultCallback callback) {
        this.a = callback;
    }
}
