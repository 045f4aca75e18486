/*
 * Registered enabled, it finishes the activity on back for its screen; the mode chooses whether a
 * slide animation plays on the way out.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.pelsalia.wallpaper.R;

/** A screen's back handler; the mode says which screen. */
public class ConfigObserver extends OnBackPressedCallback {
    public final Activity activity;
    public final int mode;

    public ConfigObserver(Activity activity, int mode) {
        // Passing true enables the callback at once, so the system's own back handling does not
        // run while it is registered.
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        // Mode 2 finishes with the default transition; 0, 3 and 4 add the slide animation, and any
        // other mode makes back do nothing.
        switch (mode) {
            case 2: // full-screen image
                activity.finish();
                break;
            case 0: // category
            case 3: // search
            case 4: // settings
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
        }
    }
}
