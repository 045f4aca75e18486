package backpress;

import android.app.Activity;

import unnamed.ConfigObserver;

/** The search screen's name for its back handler. */
public final class BackPressHandler extends ConfigObserver {
    public BackPressHandler(Activity activity, int mode) {
        super(activity, mode);
    }
}
