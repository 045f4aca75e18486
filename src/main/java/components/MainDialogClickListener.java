/*
 * One listener for two dialog buttons, told apart by mode; target is cast to whatever the mode
 * needs, so a mismatched target throws ClassCastException on click.
 */
package components;

import android.content.DialogInterface;

import com.pelsalia.wallpaper.Activity.MainActivity;

import permissions.AppSettingsLauncher;

import update.InAppUpdates;

/** Dialog buttons of the main screen: 1 "Update Now" checks for the update again; 2 "Go to Settings". */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public MainDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other modes do nothing, and which button was pressed is not read.
        switch (mode) {
            case 1:
                // Its answer goes to MainActivityListener in mode 2, which starts the immediate
                // flow if an update is available.
                InAppUpdates.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener((MainActivity) target, 2));
                break;
            case 2:
                ((AppSettingsLauncher) target).open();
                break;
        }
    }
}
