/*
 * Each instance toggles only the section it was given, by calling SettingsActivity.animateToggle
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

/** Opens or closes a settings section. */
public final class ToggleSectionListener implements View.OnClickListener {
    public final View section;

    public ToggleSectionListener(SettingsActivity activity, View section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.animateToggle(section);
    }
}
