package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for AndroidX ActivityResultRegistry: request codes map
 * to keys ({@code a}); a result for a launched key ({@code d}) goes to the key's callback
 * ({@code e}), otherwise it waits under the key ({@code f} parsed, {@code g} raw).
 */
public class ActivityResultRegistry {
    public final HashMap a = new HashMap();
    public final ArrayList d = new ArrayList();
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final Bundle g = new Bundle();

    /** dispatchResult: false when the request code is unknown. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) a.get(requestCode);
        if (key == null) {
            return false;
        }
        c.CallbackAndContract entry = (c.CallbackAndContract) e.get(key);
        c.ActivityResult result = new c.ActivityResult(resultCode, data);
        if (entry != null && entry.a != null && d.remove(key)) {
            // Unlike AndroidX, which hands the callback the result parsed by the key's contract,
            // this stub passes the raw ActivityResult.
            entry.a.onActivityResult(result);
        } else {
            f.remove(key);
            g.putParcelable(key, result);
        }
        return true;
    }

    /** dispatchResult with an already parsed value. */
    public final void i(int requestCode, Object value) {
        new ActivityResultRunnable(this, requestCode, new d.SynchronousResult(value), 0).run();
    }
}
