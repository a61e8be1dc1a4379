package androidx.lifecycle;

import androidx.activity.LifecycleOwner;

/** Stand-in for AndroidX LifecycleEventObserver: told of each lifecycle event of its owner. */
public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
