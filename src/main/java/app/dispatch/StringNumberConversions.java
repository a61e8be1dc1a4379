/*
 * Finds substrings or characters in text from a start index. It uses String.indexOf when no case
 * folding is needed and scans by hand otherwise.
 */
package app.dispatch;

import app.util2.AppUtils;

/**
 * Text searches with optional case folding.
 */
public abstract class StringNumberConversions {

    /** First index of other in text at or after startIndex, or -1. */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(other, startIndex);
        }
        // A negative start is treated as 0, and an other longer than text skips the loop and gives
        // -1; indexOf("Hello", "LL", 0, true) returns 2.
        for (int i = Math.max(startIndex, 0); i <= text.length() - other.length(); i++) {
            if (text.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /** First index at or after startIndex of any of chars, or -1. */
    public static int indexOfAny(String text, char[] chars, int startIndex, boolean ignoreCase) {
        if (!ignoreCase && chars.length == 1) {
            return text.indexOf(chars[0], startIndex);
        }
        // An empty chars array gives -1; each char is tested through AppUtils.charsEqual with the
        // given ignoreCase.
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            for (char c : chars) {
                if (AppUtils.charsEqual(c, text.charAt(i), ignoreCase)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
