/*
 * Handles Play Core's AppUpdateInfo answer. The mode picks which availability state counts, and
 * when the info matches it and immediate updates are allowed, the shared InAppUpdates manager
 * starts the immediate flow on the main activity with request code 124. A failure to send the
 * flow's intent is only logged.
 */
package components;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.pelsalia.wallpaper.Activity.MainActivity;

import update.InAppUpdates;

/**
 * The answer of Play's update check. 2: an available update starts the immediate update flow
 * (result 124). 1 (on resume): an update already in progress is resumed.
 */
public final class MainActivityListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final int mode;

    public MainActivityListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Any mode other than 2 looks for an update already in progress, so mode 1 and any other
        // value act alike.
        int wanted = mode == 2 ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        // Both checks are needed: a matching state alone is not enough when Play does not allow
        // the immediate type for this update.
        if (info.updateAvailability() == wanted && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                InAppUpdates.appUpdateManager.startUpdateFlowForResult(info, activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 124);
            } catch (IntentSender.SendIntentException e) {
                Log.e("InAppUpdates", "Update flow not started", e);
            }
        }
    }
}
