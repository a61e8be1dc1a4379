/*
 * Page-change listener that serves two uses, chosen by an integer kind, with the target object
 * cast to match that kind. Kind 0 treats the target as a VideoPagerFragment and requests the next
 * page of videos when the last loaded page is selected. Any other kind treats the target as a row
 * of ImageView indicator dots and moves the highlight to the selected page. Only onPageSelected
 * does any work.
 */
package app.session;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.soldemex.android.R;

public final class PagerCallback implements ViewPager.OnPageChangeListener {
    public final int type;
    public final Object target;

    public PagerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void onPageDragging(int state) {
    }

    private final void onPageIdle(int state) {
    }

    private final void onPageScrollChanged(int position, float positionOffset, int positionOffsetPixels) {
    }

    private final void onPageScrollUpdate(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.type;
        Object obj = this.target;
        // The target is cast inside each branch, so a target that does not match its kind fails
        // with ClassCastException only at the first page selection.
        switch (kind) {
            case 0:
                // Reaching the last page loads the next page of videos
                VideoPagerFragment videoPagerFragment = (VideoPagerFragment) obj;
                // With 20 pages loaded, selecting index 19 raises pageNo from 1 to 2 and starts
                // the request. The new page count is only seen once the response adds to
                // pageViews.
                if (position == videoPagerFragment.pageViews.size() - 1) {
                    videoPagerFragment.pageNo++;
                    videoPagerFragment.loadVideos();
                }
                return;
            default:
                // Highlights the indicator dot of the selected page
                LinearLayout linearLayout = (LinearLayout) obj;
                if (linearLayout != null && linearLayout.getChildCount() > 0) {
                    // Every dot is reset before the selected one is set, so exactly one ends up
                    // highlighted. The position must be below the child count, which holds when
                    // one dot was added per pager page.
                    for (int index = 0; index < linearLayout.getChildCount(); index++) {
                        ((ImageView) linearLayout.getChildAt(index)).setImageResource(R.drawable.shape_vp_dot_unselected);
                    }
                    ((ImageView) linearLayout.getChildAt(position)).setImageResource(R.drawable.shape_vp_dot_selected);
                    return;
                }
                return;
        }
    }
}
