/*
 * Handles both settings toggle groups. The mode chosen at construction picks which preference the
 * checked button writes through the activity's PreferencesStore.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelsalia.wallpaper.R;
import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

import v4.ToolbarHelper;

/** 0: the theme (0 system, 1 day, 2 night) is stored and applied. 1: the wallpaper column count (2 or 3) is stored. */
public final class ThemeCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SettingsActivity activity;
    public final int mode;

    public ThemeCheckedListener(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button that became unchecked; only the newly checked button
        // is stored.
        if (!isChecked) {
            return;
        }
        switch (mode) {
            case 0:
                // Any id other than the night or day button, such as the system one, stores 0.
                activity.prefs.preferences.edit().putInt("themeMode", checkedId == R.id.night_theme_button ? 2
                        : checkedId == R.id.day_theme_button ? 1 : 0).apply();
                // applyNightMode reads the value just written; apply() updates the in-memory
                // preferences at once, so it sees the new mode.
                ToolbarHelper.applyNightMode(activity);
                break;
            case 1:
                activity.prefs.preferences.edit().putInt("wallpaper_column_count", checkedId == R.id.column_3_button ? 3 : 2).apply();
                break;
        }
    }
}
