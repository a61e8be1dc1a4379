package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's FragmentManager: keeps the fragments added to an activity (or to a
 * parent fragment), runs committed transactions on the main thread and moves every added
 * fragment to the state of its host.
 */
public class FragmentManager {
    static final String TAG = "FragmentManager";

    final FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<BackStackRecord> mPending = new ArrayList<>();
    final Handler mHandler = new Handler(Looper.getMainLooper());
    int mCurState = Fragment.INITIALIZING;
    boolean mStateSaved;
    boolean mExecuting;
    final Runnable mExecCommit = this::execPendingActions;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable(TAG, level);
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    void enqueueAction(BackStackRecord record, boolean allowStateLoss) {
        if (!allowStateLoss && mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        mPending.add(record);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    /** Runs one record at once, ahead of the pending ones. */
    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        if (!allowStateLoss && mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        record.run();
    }

    boolean execPendingActions() {
        if (mExecuting) return false;
        mExecuting = true;
        boolean didSomething = false;
        try {
            while (!mPending.isEmpty()) {
                BackStackRecord record = mPending.remove(0);
                record.run();
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    View findContainer(int id) {
        if (mParent != null && mParent.mView != null) {
            View v = mParent.mView.findViewById(id);
            if (v != null) return v;
        }
        return mHost != null ? mHost.findViewById(id) : null;
    }

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        f.mHost = mHost;
        f.mFragmentManager = this;
        f.mAdded = true;
        mAdded.add(f);
        moveFragment(f);
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.moveToState(Fragment.INITIALIZING);
        f.mHost = null;
        f.mFragmentManager = null;
    }

    void detachFragment(Fragment f) {
        if (f.mDetached) return;
        f.mDetached = true;
        if (f.mState > Fragment.CREATED) f.moveToState(Fragment.CREATED);
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    void moveFragment(Fragment f) {
        int target = mCurState;
        if (f.mDetached) target = Math.min(target, Fragment.CREATED);
        f.moveToState(target);
    }

    void moveAll(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) moveFragment(f);
    }

    void dispatchState(int state) {
        mStateSaved = false;
        execPendingActions();
        moveAll(state);
    }
}
