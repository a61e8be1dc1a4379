/*
 * Defers one of three result deliveries as a Runnable, chosen by the type code in a. Type 0 hands
 * an activity result to its registered callback, type 1 turns an IntentSender send failure into a
 * canceled result, and any other type forwards c and d through the holder in b. The constructor
 * takes the target, request code, data and type, and run() casts b and d to whatever its case
 * needs, so they must fit the type.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ActivityResultRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final int c;
    public final Object d;

    /**
     * The type code is the last constructor argument but is stored in a.
     */
    public ActivityResultRunnable(Object target, int requestCode, Object data, int type) {
        this.a = type;
        this.b = target;
        this.c = requestCode;
        this.d = data;
    }

    @Override
    public final void run() {
        // Any type other than 0 and 1 falls to the default branch, which expects b to be a z0.a_2.
        switch (a) {
            case 0:
                ActivityResultRegistry registry = (ActivityResultRegistry) b;
                int requestCode = this.c;
                Object result = ((d.SynchronousResult) d).a;
                // A request code the registry does not know is dropped without delivering its
                // result.
                String key = (String) registry.a.get(requestCode);
                if (key != null) {
                    // A request code can map to a key that has no entry in e. That case and an
                    // entry with a null callback both take the parking branch below.
                    c.CallbackAndContract entry = (c.CallbackAndContract) registry.e.get(key);
                    c.ActivityResultCallback callback = entry != null ? entry.a : null;
                    // With no callback, the result is parked in f under its key for later
                    // delivery.
                    if (callback == null) {
                        registry.g.remove(key);
                        registry.f.put(key, result);
                    } else {
                        // Removing the key from d makes sure the result is delivered at most once.
                        if (registry.d.remove(key)) {
                            callback.onActivityResult(result);
                        }
                    }
                }
                return;
            case 1:
                ActivityResultRegistry senderRegistry = (ActivityResultRegistry) b;
                int senderRequestCode = c;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) d;
                // A send failure becomes result code 0, which is RESULT_CANCELED, with the
                // exception attached as an extra.
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                senderRegistry.a(senderRequestCode, Activity.RESULT_CANCELED, intent);
                return;
            default:
                z0.a_2 holder = (z0.a_2) b;
                holder.b.i(c, d);
        }
    }
}
