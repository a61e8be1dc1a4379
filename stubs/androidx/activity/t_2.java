package androidx.activity;

import androidx.lifecycle.v_2;

/**
 * Stand-in for AndroidX LifecycleOwner (obfuscated here as {@code t_2}): something whose lifecycle
 * registry observers can join.
 */
public interface t_2 {
    v_2 getLifecycle();
}
