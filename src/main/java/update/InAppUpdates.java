package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** The in-app update check of the main screen: its Play manager, made once, and the screen it runs on. */
public final class InAppUpdates {
    public static AppUpdateManager appUpdateManager;
    public static Activity activity;

    private InAppUpdates() {
    }

    public static void setActivity(Activity activity) {
        InAppUpdates.activity = activity;
    }
}
