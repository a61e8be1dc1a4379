/*
 * Validates header names and values one character at a time and throws IllegalArgumentException at
 * the first bad character, with its char code and index in the message; a call that returns has
 * passed every character.
 */
package app.auth;

/**
 * Header checks made before a header is added: a bad name or value raises
 * IllegalArgumentException instead of going out on the wire.
 */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    /** A name is non-empty printable ASCII without spaces. */
    public static void checkName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Rejects space and every control char (code 32 and below), plus DEL and anything past
            // ASCII (127 and up). For "X Y", the space at index 1 throws.
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** A value is printable ASCII or tab. */
    public static void checkValue(String value, String name) {
        // name appears only in the messages.
        if (value == null) {
            throw new IllegalArgumentException("value for name " + name + " == null");
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike in names, space and tab pass here, and so does an empty value.
            if ((c < ' ' && c != '\t') || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }
}
