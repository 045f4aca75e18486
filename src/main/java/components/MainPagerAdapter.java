/*
 * Maps pager positions to fragments: position 1 is the category list, and the rest are wallpaper
 * grids made from the matching order string.
 */
package components;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The main screen's pages: 0 latest, 1 categories, 2 popular (trends), 3 random, 4 favorites. */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position; slot 1 is null because that page is CategoriesFragment, and the
     * array's length sets the page count.
     */
    private static final String[] ORDERS = {"latest", null, "popular", "random", WallpapersFragment.FAVORITES};

    public MainPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed, so the favorites grid re-reads its table when its page
        // shows.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 1 ? new CategoriesFragment() : WallpapersFragment.of(ORDERS[position]);
    }

    @Override
    public int getCount() {
        return ORDERS.length;
    }
}
