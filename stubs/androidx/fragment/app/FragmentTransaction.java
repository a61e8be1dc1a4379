package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentTransaction: a list of add/remove/show/hide/detach operations
 * that commit hands to the FragmentManager.
 */
public abstract class FragmentTransaction {
    static final int OP_ADD = 1, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5,
            OP_DETACH = 6;

    abstract void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd);

    abstract FragmentTransaction addOp(int cmd, Fragment fragment);

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        return addOp(OP_REMOVE, fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return addOp(OP_HIDE, fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        return addOp(OP_SHOW, fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return addOp(OP_DETACH, fragment);
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    public abstract void commitNow();

    public abstract void commitNowAllowingStateLoss();
}
