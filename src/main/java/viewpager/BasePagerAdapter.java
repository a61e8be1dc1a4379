package viewpager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's pager adapters; a ViewPager shows what its subclasses instantiate.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
