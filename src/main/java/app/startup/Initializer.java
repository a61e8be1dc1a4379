package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that {@link AppInitializer} creates once at start-up, after the initializers it
 * depends on.
 */
public interface Initializer {

    /** Creates the component with the application context. */
    Object create(Context context);

    /** Initializer classes that must be created before this one. */
    List dependencies();
}
