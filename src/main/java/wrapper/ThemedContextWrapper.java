/*
 * Applies a theme resource to a base context and keeps that resource id readable as themeResource.
 */
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with a theme overlay applied; themeResource tells which overlay it carries.
 */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
