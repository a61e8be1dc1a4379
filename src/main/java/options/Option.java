/*
 * Names one load option with a typed default. Equality and hash use only the key, so an Option can
 * act as a map key in Options.
 */
package options;

/**
 * One named load option with its default value (Glide Option role). Options are equal when their
 * keys are.
 */
public final class Option<T> {
    public final T defaultValue;
    public final String key;

    /**
     * The constructor is private, so options are made only through create.
     */
    private Option(T defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static <T> Option<T> create(T defaultValue, String key) {
        return new Option<>(defaultValue, key);
    }

    @Override
    public boolean equals(Object o) {
        // The default value is ignored: two options with the same key but different defaults are
        // equal.
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
