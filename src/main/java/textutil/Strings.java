/*
 * Joins any number of strings in order through one StringBuilder; the private constructor keeps
 * the class static-only.
 */
package textutil;

/**
 * String joining.
 */
public final class Strings {
    private Strings() {
    }

    /** The parts one after another. */
    public static String concat(String... parts) {
        // No parts gives an empty result, and a null part is appended as the text null.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
