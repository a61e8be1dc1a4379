package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ReportFullyDrawnExecutorImpl;
import androidx.activity.t_2;
import androidx.activity.w_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

/**
 * Stand-in for AndroidX's ComponentActivity (obfuscated here as {@code g0_2}), the base of
 * FragmentActivity: reports its lifecycle to the observers of its registry and owns the
 * fully-drawn reporter.
 */
public class g0_2 extends android.app.Activity implements t_2 {
    final v_2 mLifecycle = new v_2(this);
    final w_2 mFullyDrawnReporter = new w_2(new ReportFullyDrawnExecutorImpl(this), this::reportFullyDrawn);

    @Override
    public v_2 getLifecycle() {
        return mLifecycle;
    }

    public w_2 getFullyDrawnReporter() {
        return mFullyDrawnReporter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.e(m_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.e(m_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.e(m_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycle.e(m_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.e(m_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.e(m_2.ON_DESTROY);
        super.onDestroy();
    }
}
