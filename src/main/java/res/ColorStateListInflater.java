/*
 * Builds a color list from a selector XML resource, applying the theme where the platform supports
 * it.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

/**
 * Inflates a &lt;selector&gt; color resource against a theme.
 */
public final class ColorStateListInflater {
    private ColorStateListInflater() {
    }

    public static ColorStateList inflate(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws Exception {
        // The themed createFromXml exists from API 23; older versions drop the theme and resolve
        // no theme attributes.
        return android.os.Build.VERSION.SDK_INT >= 23 ? ColorStateList.createFromXml(resources, parser, theme)
                : ColorStateList.createFromXml(resources, parser);
    }
}
