/*
 * Hands out one shared instance whatever context is passed, and forwards banner requests to
 * AdHelper's loadBanner; loadAd and showBanner do the same thing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import ads.AdHelper;

/** Another name for AdHelper's banner. */
public final class AdController {
    private static final AdController INSTANCE = new AdController();

    public static AdController getInstance(Context context) {
        return INSTANCE;
    }

    public void loadAd(Activity activity, LinearLayout container) {
        AdHelper.getInstance(activity).loadBanner(activity, container);
    }

    public void showBanner(Activity activity, LinearLayout container) {
        loadAd(activity, container);
    }
}
