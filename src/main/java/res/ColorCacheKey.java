/*
 * Keys inflated color lists by resources and an optional theme.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Cache key of inflated color lists: the resources and the theme they were inflated with.
 */
public final class ColorCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        // resources must be non-null; theme may be null, and two null themes count as equal.
        return other instanceof ColorCacheKey && resources.equals(((ColorCacheKey) other).resources)
                && Objects.equals(theme, ((ColorCacheKey) other).theme);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null theme, and it matches equals because both compare the same
        // two fields.
        return Objects.hash(resources, theme);
    }
}
