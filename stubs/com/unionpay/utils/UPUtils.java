package com.unionpay.utils;

import android.content.Context;

/** Stand-in for the UnionPay plugin's store: values kept in the "UnionPayPluginEx.pref" preferences. */
public final class UPUtils {
    public static void c(Context context, String value, String key) {
        context.getSharedPreferences("UnionPayPluginEx.pref", 0).edit().putString(key, value).commit();
    }

    public static String a(Context context, String key) {
        return context.getSharedPreferences("UnionPayPluginEx.pref", 0).getString(key, "");
    }
}
