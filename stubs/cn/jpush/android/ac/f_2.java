// Stand-in for the helper class cn.jpush.android.ac.f_2 (small helpers under one short name):
// reading an EditText's text, writing a string preference and building short messages.
package cn.jpush.android.ac;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.EditText;

public class f_2 {

    /** The field's text, trimmed. */
    public static String h(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** {@code prefix} followed by {@code value}. */
    public static String f(int value, String prefix) {
        return prefix + value;
    }

    /** {@code prefix}, {@code value}, then {@code suffix}. */
    public static String g(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The same text in a builder, for more to be appended. */
    public static StringBuilder m(int value, String prefix, String suffix) {
        return new StringBuilder(g(value, prefix, suffix));
    }

    /** Writes {@code value} under {@code key} in the default preferences. */
    public static void o(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
