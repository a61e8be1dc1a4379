/*
 * Runs startup initializers registered in a metadata Bundle through a lazily created singleton.
 * discoverAndInitialize collects the classes whose metadata value equals the startup marker string
 * and that implement Initializer. initializeComponent then creates each one depth-first,
 * dependencies before dependents, caching each result in initialized so a component is created at
 * most once per instance. A shared in-progress set detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.StartupException;

import com.soldemex.android.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.TraceHelper;

public final class AppInitializer {
    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    /**
     * Initializer classes found in metadata. The set is kept across calls, so a later pass
     * revisits earlier classes, and the initialized map answers those from cache.
     */
    public final HashSet discovered;
    /**
     * Maps each component class to the object its create returned.
     */
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * A null bundle does nothing. One in-progress set is shared by the whole pass, so a cycle
     * spanning several registered components is still found. An unknown class name is rethrown
     * wrapped in StartupException.
     */
    public final void discoverAndInitialize(Bundle metadata) {
        String startup = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> keys = metadata.keySet().iterator();

                // Collect every initializer registered in the metadata under the startup marker.
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is missing, not a string, or a different string are
                    // skipped.
                    if (startup.equals(metadata.getString(key, null))) {
                        Class component = Class.forName(key);
                        // A named class that does not implement Initializer is ignored without
                        // error.
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.discovered.add(component);
                        }
                    }
                }

                for (Object component : this.discovered) {
                    this.initializeComponent((Class) component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached result if the component is already done. Otherwise it marks the component
     * in progress, instantiates it, initializes each unfinished dependency recursively, then calls
     * create and records the result. Cycle example: A depends on B and B on A. A enters the set,
     * then B, and B's dependency A is found in the set, so IllegalStateException is thrown. It
     * reaches the caller wrapped in StartupException once for each enclosing level.
     */
    public final Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = this.initialized;
        boolean traceEnabled = TraceHelper.isEnabled();
        Object result;
        try {
            if (traceEnabled) {
                StringBuilder section = new StringBuilder();
                section.append(component.getSimpleName());
                TraceHelper.beginSection(section.toString());
            }

            if (initializing.contains(component)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Cannot initialize ");
                builder.append(component.getName());
                builder.append(". Cycle detected.");
                throw new IllegalStateException(builder.toString());
            }

            if (!initialized.containsKey(component)) {
                initializing.add(component);

                try {
                    // Needs an accessible no-argument constructor. Any failure here, in a
                    // dependency or in create is rethrown wrapped in StartupException.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();

                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            // Finished dependencies are skipped, and no dependency result is
                            // passed to create, which receives only the application context.
                            if (!initialized.containsKey(dependency)) {
                                this.initializeComponent(dependency, initializing);
                            }
                        }
                    }

                    result = initializer.create(this.appContext);
                    // Removed only on success, so after a failure the component stays marked in
                    // progress for the rest of this pass.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }
}
