/*
 * Checks that SettingsActivity stores the theme and column choices in "app_preferences" and
 * preselects them on a new start, and that clearing the cache removes a cached file and its
 * folder. themeMode 2 is expected to select the night button and 0 the system button.
 * wallpaper_column_count holds the column count, with 2 read as its default here.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void togglesStoreTheirChoiceAndANewStartRestoresIt() {
        // The saved night theme is restored; "System" is the night mode already in force, so the
        // screen is not recreated by it
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0);
        // Committed before the activity starts so setup reads night mode.
        preferences.edit().putInt("themeMode", 2).commit();
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(R.id.night_theme_button, activity.binding.themeToggleGroup.getCheckedButtonId());
        activity.findViewById(R.id.system_theme_button).performClick();
        activity.findViewById(R.id.column_3_button).performClick();
        // The system choice stores 0, the column choice stores 3, and the app-wide default night
        // mode becomes follow-system.
        assertEquals(0, preferences.getInt("themeMode", -1));
        assertEquals(3, preferences.getInt("wallpaper_column_count", 2));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // A second activity must preselect both stored choices.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(R.id.column_3_button, again.binding.wallpaperColumnToggleGroup.getCheckedButtonId());
        assertEquals(R.id.system_theme_button, again.binding.themeToggleGroup.getCheckedButtonId());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        File cached = new File(new File(activity.getCacheDir(), "images"), "a.png");
        // The assertion proves the file existed, so the checks after the click cannot pass just
        // because it was never created.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        activity.binding.cardClearCache.performClick();
        assertFalse(cached.exists());
        // The images folder itself must go, not only the file inside it.
        assertFalse(cached.getParentFile().exists());
    }
}
