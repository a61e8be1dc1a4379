package androidx.lifecycle;

import androidx.activity.t_2;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX LifecycleRegistry (obfuscated here as {@code v_2}): passes each handled
 * event to its observers in the order they were added.
 */
public final class v_2 {
    public final t_2 a;
    public final ArrayList<LifecycleEventObserver> b = new ArrayList<>();

    public v_2(t_2 owner) {
        this.a = owner;
    }

    /** addObserver */
    public void a(LifecycleEventObserver observer) {
        b.add(observer);
    }

    /** handleLifecycleEvent */
    public void e(m_2 event) {
        for (LifecycleEventObserver observer : new ArrayList<>(b)) {
            observer.onStateChanged(a, event);
        }
    }
}
