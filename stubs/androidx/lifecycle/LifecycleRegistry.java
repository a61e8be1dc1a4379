package androidx.lifecycle;

import androidx.activity.LifecycleOwner;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX LifecycleRegistry: passes each handled
 * event to its observers in the order they were added.
 */
public final class LifecycleRegistry {
    public final LifecycleOwner a;
    public final ArrayList<LifecycleEventObserver> b = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.a = owner;
    }

    /** addObserver */
    public void a(LifecycleEventObserver observer) {
        b.add(observer);
    }

    /** handleLifecycleEvent */
    public void e(Lifecycle.Event event) {
        for (LifecycleEventObserver observer : new ArrayList<>(b)) {
            observer.onStateChanged(a, event);
        }
    }
}
