/*
 * One listener class serves every settings entry, with the mode fixed at construction choosing the
 * action, so each card or button gets its own instance. The section modes toggle a layout taken
 * from the activity's binding, which must be set before the first click. The other modes start
 * activities through intents. An unknown mode does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelsalia.wallpaper.R;
import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

/**
 * The settings cards and buttons: 0 columns, 2 contact and 3 theme open or close their options;
 * 4 clears the cache; 1 writes an email; 5 more apps, 6 rate, 7 share the app, 8 privacy policy,
 * 9 instagram, 10 website, 11 twitter.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only rate (6) and share (7) use this address, which is built from the app's own package
        // name.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (mode) {
            case 0:
                SettingsActivity.animateToggle(activity.binding.wallpaperColumnOptionsLayout);
                break;
            case 1:
                // ACTION_SENDTO with a mailto address limits the choice to email apps; the app
                // name becomes the subject.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
                break;
            case 2:
                SettingsActivity.animateToggle(activity.binding.contactOptionsLayout);
                break;
            case 3:
                SettingsActivity.animateToggle(activity.binding.themeOptionsLayout);
                break;
            case 4:
                SettingsActivity.deleteRecursively(activity.getCacheDir());
                Toast.makeText(activity, "Cache cleared", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                open(activity.getString(R.string.link_more_apps));
                break;
            case 6:
                open(storePage);
                break;
            case 7:
                // A plain-text send wrapped in a chooser titled "Share app", so the user picks the
                // target app each time; the text is the app name, a colon and the store link.
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": " + storePage), "Share app"));
                break;
            case 8:
                open(activity.getString(R.string.link_privacy_policy));
                break;
            case 9:
                open(activity.getString(R.string.link_instagram));
                break;
            case 10:
                open(activity.getString(R.string.link_website));
                break;
            case 11:
                open(activity.getString(R.string.link_twitter));
                break;
        }
    }

    /**
     * Opens the link in whichever app handles a VIEW intent for it.
     */
    private void open(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
