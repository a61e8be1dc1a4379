/*
 * Pairs a cached color list with the configuration and theme hash it was built for, so a lookup
 * can tell whether it still applies.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * A cached color list with the configuration and theme hash (0 for no theme) it was made for.
 */
public final class ColorCacheEntry {
    public final ColorStateList value;
    /**
     * add stores a copy of the resources' configuration at insert time.
     */
    public final Configuration configuration;
    public final int themeHash;

    public ColorCacheEntry(ColorStateList value, Configuration configuration, int themeHash) {
        this.value = value;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
