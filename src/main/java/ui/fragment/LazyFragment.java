/*
 * Fragment base that builds its view once per view lifecycle. onCreateView runs createView,
 * initView and initData only while mRootView is null, and otherwise returns the cached view.
 * onDestroyView clears mRootView so the next creation rebuilds it. mIsAdded and mPendingHint track
 * view creation against setUserVisibleHint(true). Whichever of the two arrives second clears both
 * flags.
 */
package ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.ToastUtils;

public abstract class LazyFragment extends Fragment {
    public boolean mIsAdded = false;   // 是否已添加
    public View mRootView;
    public FragmentActivity mActivity;
    // 同一宿主，子类与监听器按 hostActivity / activity 读取
    public FragmentActivity hostActivity, activity;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public final void showToast(String text) {
        ToastUtils.show(mActivity, text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three activity fields hold the same activity and stay null until onCreate, so
        // showToast before then passes null to ToastUtils.
        mActivity = hostActivity = activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = createView(inflater, container);
            // initView and initData run in that order, both after mRootView has been assigned from
            // createView.
            initView();
            initData();
            return mRootView;
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRootView != null) {
            // 内部清空已绘制的view, 以便于下次还可以重新绘制
            mRootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        mIsAdded = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This fills mRootView only when createView did not already set it, so a view built in
        // onCreateView is kept.
        if (mRootView == null) {
            mRootView = view;
        }
        // 已经添加
        mIsAdded = true;
        // 可见提示先于视图创建到达时，复位两个标记
        if (mPendingHint) {
            mPendingHint = false;
            mIsAdded = false;
        }
    }

    public boolean mPendingHint;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mPendingHint = true;
            // 如果view已经绘制完毕
            if (mIsAdded) {
                mPendingHint = false;
                mIsAdded = false;
            }
        } else {
            // A hidden hint cancels a pending visible hint but leaves mIsAdded unchanged.
            mPendingHint = false;
        }
    }
}
