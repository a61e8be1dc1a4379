/*
 * Maps options to values for one load and falls back to each option's default.
 */
package options;

import java.util.HashMap;

/**
 * The option values of one load (Glide Options role); an option not set reads as its default.
 */
public final class Options {
    private final HashMap<Option, Object> values = new HashMap<>();

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    public <T> T get(Option<T> option) {
        // containsKey separates an explicit null from an unset option: after set(opt, null), get
        // returns null, not the default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }
}
