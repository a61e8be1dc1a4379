/*
 * Feeds a pager with VideoGoodsFragment pages built from the beans list, repeating the list
 * endlessly. instantiateItem and destroyItem queue their work on one shared pending
 * BackStackRecord, which is created lazily. finishUpdate runs that transaction at once and clears
 * it, so each pager update batch commits a single transaction. setPrimaryItem moves menu
 * visibility and the user-visible hint to whichever page becomes current.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;

import app.session.VideoGoodsFragment;
import viewpager.BasePagerAdapter;

public final class BeanPagerAdapter extends BasePagerAdapter {

    public FragmentManager fragmentManager;

    public ArrayList beans;

    public BackStackRecord currentTransaction = null;

    public Fragment currentFragment;

    @Override
    public int getCount() {
        // A near-unbounded count lets positions keep growing, and instantiateItem wraps them back
        // into the beans list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched to views by identity with the fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = new BackStackRecord(fragmentManager);
        }

        VideoGoodsFragment page = new VideoGoodsFragment();
        if (beans != null && beans.size() > 0) {
            Bundle args = new Bundle();
            // Positions past the end wrap around: position 7 with three beans gives 7 % 3 = 1.
            // With a null or empty list the page gets no arguments.
            if (position >= beans.size()) {
                args.putSerializable("bean", (Serializable) beans.get(position % beans.size()));
            } else {
                args.putSerializable("bean", (Serializable) beans.get(position));
            }
            page.setArguments(args);
        }
        currentTransaction.doAddOp(container.getId(),
                page, "android:switcher:" + container.getId() + position, 1);
        // New pages start hidden, and setPrimaryItem turns the hint on only for the current page.
        page.setUserVisibleHint(false);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = new BackStackRecord(fragmentManager);
        }
        currentTransaction.g((Fragment)object);
        currentTransaction.i((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            if (!currentTransaction.mAddToBackStack) {
                currentTransaction.mAllowAddToBackStack = false;
                // 立即执行事务
                currentTransaction.mManager.execSingleAction(currentTransaction, true);
                // Clearing the field makes the next add or remove start a fresh transaction.
                currentTransaction = null;
                return;
            }
            com.google.gson.a_2.l("This transaction is already being added to the back stack");
        }
    }
}
