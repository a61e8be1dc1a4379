/*
 * Shows prebuilt page views of the emoji keypad in a ViewPager: the page view itself is the
 * pager's item object.
 */
package keypad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.session.ModeHolder;

import java.util.ArrayList;

/**
 * Pager adapter of the comment emoji keypad: one GridView per page. modeHolder holds the
 * CommentPopup that ItemClickDispatcher types into.
 */
public final class KeypadPagerAdapter extends PagerAdapter {
    public FragmentActivity activity;
    public ArrayList pages;
    public ModeHolder modeHolder;

    @Override
    public int getCount() {
        // A null page list counts as zero pages; instantiateItem still needs pages set.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the item.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built once and reused: destroyItem only detaches the view and keeps it in the
        // list.
        View page = (View) pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
