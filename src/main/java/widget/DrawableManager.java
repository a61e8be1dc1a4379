/*
 * Lazily creates one shared instance and loads drawables straight from the context it is given.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables by resource id for the app (the AppCompat resource manager role).
 */
public final class DrawableManager {
    private static DrawableManager instance;

    /**
     * The method is synchronized so that two threads cannot each create an instance on first use.
     */
    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
