package androidx.activity;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for AndroidX LifecycleOwner: something whose lifecycle
 * registry observers can join.
 */
public interface LifecycleOwner {
    /**
     * AndroidX declares getLifecycle returning Lifecycle, not LifecycleRegistry.
     */
    LifecycleRegistry getLifecycle();
}
