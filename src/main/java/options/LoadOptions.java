/*
 * Carries per-load options set by chained calls.
 */
package options;

/** Options for one image load (Glide RequestOptions role): withKey sets the cache key. */
public class LoadOptions {
    public Object key;

    public LoadOptions withKey(Object key) {
        // A later call replaces the earlier key.
        this.key = key;
        return this;
    }
}
