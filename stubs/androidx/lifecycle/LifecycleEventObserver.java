package androidx.lifecycle;

import androidx.activity.t_2;

/** Stand-in for AndroidX LifecycleEventObserver: told of each lifecycle event of its owner. */
public interface LifecycleEventObserver {
    void onStateChanged(t_2 source, m_2 event);
}
