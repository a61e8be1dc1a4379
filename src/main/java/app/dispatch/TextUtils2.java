/*
 * String helpers for case-insensitive equality with nulls, substring replacement and prefix tests
 * at an offset.
 */
package app.dispatch;

public abstract class TextUtils2 extends TextUtilsBase {
    public static boolean equalsIgnoreCaseNullable(String text, String other) {
        // Two nulls compare equal; a null against a non-null string never does.
        return text == null ? (other == null) : text.equalsIgnoreCase(other);
    }

    /**
     * Replaces every non-overlapping occurrence, not only the first: "a.b.c" with "." to "-" gives
     * "a-b-c". An empty oldValue moves the search forward by one character each time.
     */
    public static String replaceFirstOccurrence(String text, String oldValue, String newValue) {
        int index = StringNumberConversions.indexOf(text, oldValue, 0, false);
        if (index < 0) return text;
        int oldLength = oldValue.length();
        int searchStep = 1;
        if (oldLength >= 1) {
            searchStep = oldLength;
        }
        int newLength = text.length() - oldLength + newValue.length();
        // A negative sum means the int length overflowed; the value is only the builder's starting
        // capacity.
        if (newLength < 0) throw new OutOfMemoryError();
        StringBuilder builder = new StringBuilder(newLength);
        int startIndex = 0;
        do {
            builder = builder.append(text, startIndex, index).append(newValue);
            startIndex = index + oldLength;
            if (index >= text.length()) {
                break;
            }
            index = StringNumberConversions.indexOf(text, oldValue, index + searchStep, false);
        } while (index > 0);
        return builder.append(text, startIndex, text.length()).toString();
    }

    public static boolean startsWithAt(String text, String prefix, int startIndex, boolean ignoreCase) {
        // A case-sensitive check uses String.startsWith at the offset; otherwise regionMatches
        // compares prefix.length() characters ignoring case and is false when that region runs
        // past the end.
        if (!ignoreCase) return text.startsWith(prefix, startIndex);
        int length = prefix.length();
        if (!ignoreCase) return text.regionMatches(startIndex, prefix, 0, length);
        return text.regionMatches(ignoreCase, startIndex, prefix, 0, length);
    }

    public static boolean startsWithIgnoring(String string, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return string.startsWith(prefix);
        }
        int len = prefix.length();
        if (!ignoreCase) return string.regionMatches(0, prefix, 0, len);
        return string.regionMatches(ignoreCase, 0, prefix, 0, len);
    }

}
