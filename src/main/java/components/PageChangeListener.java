/*
 * Page-change listener that checks the bottom navigation item matching the newly selected pager
 * page.
 */
package components;

import androidx.viewpager.widget.ViewPager;

import com.pelsalia.wallpaper.Activity.MainActivity;
import com.pelsalia.wallpaper.R;

/** Keeps the bottom navigation on the page shown (page order as in MainPagerAdapter). */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Indexed by page position, so it must keep the pager's page order and length; a larger
     * position throws.
     */
    private static final int[] ITEMS = {R.id.navigation_home, R.id.navigation_categories, R.id.navigation_trends,
            R.id.navigation_random, R.id.navigation_favorite};

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped once binding is cleared, so a late page change touches no view.
        if (activity.binding != null) {
            activity.binding.bottomNavigation.getMenu().findItem(ITEMS[position]).setChecked(true);
        }
    }
}
