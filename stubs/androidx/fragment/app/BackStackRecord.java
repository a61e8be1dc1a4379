package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's BackStackRecord, the FragmentTransaction its manager runs. Besides the
 * public transaction calls, pager adapters call doAddOp, g (detach), i (remove) and
 * execSingleAction on mManager directly.
 */
public final class BackStackRecord extends FragmentTransaction implements Runnable {
    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    public final FragmentManager mManager;
    public boolean mAddToBackStack;
    public boolean mAllowAddToBackStack = true;
    boolean mCommitted;
    final ArrayList<Op> mOps = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment
                        + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = containerViewId;
        }
        addOp(opcmd, fragment);
    }

    @Override
    FragmentTransaction addOp(int cmd, Fragment fragment) {
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    /** Detaches the fragment: its view goes, the fragment stays. */
    public FragmentTransaction g(Fragment fragment) {
        return detach(fragment);
    }

    /** Removes the fragment. */
    public FragmentTransaction i(Fragment fragment) {
        return remove(fragment);
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    @Override
    public void commitNow() {
        // AndroidX also rejects a transaction added to the back stack here; this stub does not
        // check.
        markCommitted();
        mManager.execSingleAction(this, false);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        markCommitted();
        mManager.execSingleAction(this, true);
    }

    int commitInternal(boolean allowStateLoss) {
        markCommitted();
        mManager.enqueueAction(this, allowStateLoss);
        // Always -1 here, since the stub never joins the back stack; AndroidX returns the back
        // stack index when the transaction was added to it.
        return -1;
    }

    void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    /** Applies the operations in order. */
    @Override
    public void run() {
        FragmentManager fm = mManager;
        for (Op op : mOps) {
            Fragment f = op.fragment;
            // Only these commands act here; any other, such as replace or attach, does nothing,
            // unlike AndroidX, which runs them all.
            switch (op.cmd) {
                case OP_ADD:
                    fm.addFragment(f);
                    break;
                case OP_REMOVE:
                    if (f.mFragmentManager == fm) fm.removeFragment(f);
                    break;
                case OP_HIDE:
                    fm.setHidden(f, true);
                    break;
                case OP_SHOW:
                    fm.setHidden(f, false);
                    break;
                case OP_DETACH:
                    fm.detachFragment(f);
                    break;
            }
        }
    }
}
