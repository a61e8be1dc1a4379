package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment: a piece of a screen whose lifecycle its FragmentManager moves
 * along with the hosting FragmentActivity, and whose view the manager puts into its container.
 */
public class Fragment {
    /**
     * AndroidX uses more states, such as attached and view created; this stub steps only through
     * these five.
     */
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Bundle mArguments;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded, mDetached, mHidden;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public View getView() {
        return mView;
    }

    /** Fragments added here follow this fragment's own state. */
    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.moveAll(mState);
        }
        return mChildFragmentManager;
    }

    public final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    /**
     * Empty here; AndroidX records the flag and uses it for the options menu.
     */
    public void setMenuVisibility(boolean menuVisible) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    /** Asks the host activity; its result comes back to this fragment's onRequestPermissionsResult. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.mPermissionFragments.put(requestCode, this);
        mHost.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** The inflater handed to onCreateView; DialogFragment makes its dialog here first. */
    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        return getLayoutInflater();
    }

    /** Steps this fragment up or down one state at a time until it reaches target. */
    void moveToState(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    // Callbacks run directly; AndroidX also checks that overrides called super and
                    // throws when they did not.
                    onAttach(mHost);
                    // Saved state is never restored: every lifecycle call gets null, while
                    // AndroidX passes the saved Bundle.
                    onCreate(null);
                    break;
                case CREATED:
                    ViewGroup container = mContainer;
                    if (container == null && mContainerId != 0) {
                        View found = mFragmentManager.findContainer(mContainerId);
                        if (!(found instanceof ViewGroup)) {
                            throw new IllegalArgumentException("No view found for id 0x"
                                    + Integer.toHexString(mContainerId) + " for fragment " + this);
                        }
                        container = (ViewGroup) found;
                    }
                    mContainer = container;
                    View view = onCreateView(performGetLayoutInflater(null), container, null);
                    mView = view;
                    if (view != null) {
                        if (container != null && view.getParent() == null) container.addView(view);
                        if (mHidden) view.setVisibility(View.GONE);
                        onViewCreated(view, null);
                    }
                    onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    onStart();
                    break;
                case STARTED:
                    onResume();
                    break;
            }
            mState++;
            if (mChildFragmentManager != null) mChildFragmentManager.moveAll(mState);
        }
        while (mState > target) {
            if (mChildFragmentManager != null) mChildFragmentManager.moveAll(mState - 1);
            switch (mState) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    onStop();
                    break;
                case ACTIVITY_CREATED:
                    onDestroyView();
                    // The view is removed at once; AndroidX may first run exit animations or
                    // transitions.
                    if (mView != null && mView.getParent() instanceof ViewGroup && mView.getParent() == mContainer) {
                        mContainer.removeView(mView);
                    }
                    mView = null;
                    mContainer = null;
                    break;
                case CREATED:
                    onDestroy();
                    onDetach();
                    break;
            }
            mState--;
        }
    }
}
