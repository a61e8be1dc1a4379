/*
 * Builds a JSON string holding the package name, the OS name and the release. The device model and
 * an extra value are added only when asked for.
 */
package wap;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The app and device facts the UnionPay WAP page asks for (action 6), as JSON. */
public final class WapParams {
    public static String create(Context context, boolean withDevice, String extra) {
        try {
            JSONObject params = new JSONObject();
            params.put("packageName", context.getPackageName());
            params.put("os", "android");
            params.put("osVersion", Build.VERSION.RELEASE);
            if (withDevice) params.put("model", Build.MODEL);
            // A null or empty extra leaves the key out rather than sending an empty value.
            if (extra != null && !extra.isEmpty()) params.put("extra", extra);
            return params.toString();
        } catch (JSONException e) {
            // The caller always gets JSON text back; on failure it is an empty object.
            return "{}";
        }
    }
}
