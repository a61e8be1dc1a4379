package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ReportFullyDrawnExecutorImpl;
import androidx.activity.LifecycleOwner;
import androidx.activity.FullyDrawnReporter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for AndroidX's ComponentActivity, the base of
 * FragmentActivity: reports its lifecycle to the observers of its registry and owns the
 * fully-drawn reporter.
 */
public class ComponentActivity extends android.app.Activity implements LifecycleOwner {
    /**
     * AndroidX's ComponentActivity lives in androidx.activity and gets its lifecycle events from a
     * reporting fragment, not from these overrides.
     */
    final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    final FullyDrawnReporter mFullyDrawnReporter = new FullyDrawnReporter(new ReportFullyDrawnExecutorImpl(this), this::reportFullyDrawn);

    @Override
    public LifecycleRegistry getLifecycle() {
        return mLifecycle;
    }

    public FullyDrawnReporter getFullyDrawnReporter() {
        return mFullyDrawnReporter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.e(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.e(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.e(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycle.e(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.e(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.e(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
