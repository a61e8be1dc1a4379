/*
 * Thin static helpers for joining strings and for turning 1-based numbers into ordinals.
 */
package text;

import app.util.AppUtils;

/**
 * 字符串拼接与按序号取值的小工具。
 */
public final class TextFormatter {

    public static String concat(String first, String second) {
        return AppUtils.concatStrings(first, second);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Ordinal of a 1-based constant (1 is the first, at ordinal 0). */
    public static int ordinal(int value) {
        // e.g. 3 gives 2; 0 gives -1, which is no ordinal.
        return value - 1;
    }
}
