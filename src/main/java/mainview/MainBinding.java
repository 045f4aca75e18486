/*
 * Holds references to the main screen's views, each set once in the constructor and read through
 * public final fields.
 */
package mainview;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The main screen's views. */
public final class MainBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final BottomNavigationView bottomNavigation;
    public final MaterialToolbar toolbar;
    public final ViewPager viewPager;

    public MainBinding(CoordinatorLayout root, AppBarLayout appBarLayout, BottomNavigationView bottomNavigation,
                       MaterialToolbar toolbar, ViewPager viewPager, int mode, boolean flag) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
