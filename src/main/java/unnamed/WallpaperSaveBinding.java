/*
 * Holds the wallpaper preview screen's views in fifteen final fields, each filled once by the
 * constructor. The fields have one-letter names, so the constructor's parameter list is the key to
 * which view each field holds.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The wallpaper preview screen's views. */
public final class WallpaperSaveBinding {
    public final RelativeLayout a;
    public final LinearLayout b;
    public final MaterialButton c;
    public final MaterialButton d;
    public final ImageButton e;
    public final MaterialButton f;
    public final ImageButton g;
    public final MaterialButton h;
    public final MaterialButton i;
    public final RelativeLayout j;
    public final MaterialButton k;
    public final ImageButton l;
    public final CardView m;
    public final MaterialToolbar n;
    public final ViewPager2 o;

    /**
     * Fields follow the parameters in order: a holds root, b adContainer, c setBoth, and so on
     * through o, which holds pager.
     */
    public WallpaperSaveBinding(RelativeLayout root, LinearLayout adContainer, MaterialButton setBoth, MaterialButton close,
              ImageButton favorite, MaterialButton setHome, ImageButton share, MaterialButton setLock,
              MaterialButton setLive, RelativeLayout progressOverlay, MaterialButton save, ImageButton options,
              CardView optionsPanel, MaterialToolbar toolbar, ViewPager2 pager) {
        a = root;
        b = adContainer;
        c = setBoth;
        d = close;
        e = favorite;
        f = setHome;
        g = share;
        h = setLock;
        i = setLive;
        j = progressOverlay;
        k = save;
        l = options;
        m = optionsPanel;
        n = toolbar;
        o = pager;
    }
}
