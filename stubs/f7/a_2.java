package f7;

import android.util.Log;

/**
 * Stand-in for the RichText library's logger (short name f7.a).
 */
public final class a_2 {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
