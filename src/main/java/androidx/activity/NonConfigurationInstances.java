package androidx.activity;

import androidx.lifecycle.v0;

/**
 * Plain mutable holder; both fields stay null until a caller sets them.
 */
public final class NonConfigurationInstances {
    public Object a;
    public v0 b;
}
