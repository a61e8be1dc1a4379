/*
 * Pairs an arbitrary object with a ViewModelStore in one mutable value.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

/**
 * Plain mutable holder; both fields stay null until a caller sets them.
 */
public final class NonConfigurationInstances {
    public Object a;
    public ViewModelStore b;
}
