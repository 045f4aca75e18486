package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void togglesStoreTheirChoiceAndANewStartRestoresIt() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.findViewById(R.id.column_3_button).performClick();
        activity.findViewById(R.id.night_theme_button).performClick();
        assertEquals(3, activity.prefs.preferences.getInt("wallpaper_column_count", 2));
        assertEquals(2, activity.prefs.preferences.getInt("themeMode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(R.id.column_3_button, again.binding.wallpaperColumnToggleGroup.getCheckedButtonId());
        assertEquals(R.id.night_theme_button, again.binding.themeToggleGroup.getCheckedButtonId());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        File cached = new File(new File(activity.getCacheDir(), "images"), "a.png");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        activity.binding.cardClearCache.performClick();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
    }
}
