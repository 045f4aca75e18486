/*
 * Covers MainActivity's first-run loading, the two-way link between the bottom navigation and the
 * view pager, the permission-denied dialog and the OneSignal click-listener bookkeeping. The
 * shared preferences file "app_preferences" picks the path. Without APP_DATA_LOADED_2 the activity
 * shows a loading dialog and fetches its config and content from the local API server. laterRun
 * sets the flags so setup goes straight to the pages.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.onesignal.OneSignal;
import com.onesignal.common.events.EventProducer;
import com.pelsalia.wallpaper.Activity.MainActivity;

import components.WallpapersFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestApi api = new TestApi();
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so the flags are in place before onCreate reads them.
     */
    private MainActivity laterRun() {
        preferences.edit().putBoolean("APP_DATA_LOADED_2", true).putBoolean("IS_APP_OPEN_FIRST_TIME", false).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void firstRunLoadsTheAppDataThenShowsThePages() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first run's dialog, while the config and content load
        assertEquals("Getting ready", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // A bound viewPager with an adapter marks the end of the first-run load; controller.get()
        // is read again on every poll.
        TestApi.waitFor(() -> controller.get().binding != null && controller.get().binding.viewPager.getAdapter() != null);
        // The load must leave its results in preferences: the loaded flag, adsStatus "0" and a
        // categories string naming Nature.
        assertTrue(preferences.getBoolean("APP_DATA_LOADED_2", false));
        assertEquals("0", preferences.getString("adsStatus", null));
        assertTrue(preferences.getString("categories", "").contains("Nature"));
        MainActivity activity = controller.get();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so position 0 finds the home page.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        TestApi.waitFor(() -> ((WallpapersFragment) home).wallpapers.size() == 10);
        assertEquals("latest", ((WallpapersFragment) home).order());
    }

    @Test
    public void bottomNavigationAndPagesFollowEachOther() {
        MainActivity activity = laterRun();
        // Pairs of navigation item and expected page index, run from the last page back to page 0
        // so each selection differs from the previous one.
        int[][] itemToPage = {{R.id.navigation_favorite, 4}, {R.id.navigation_random, 3}, {R.id.navigation_trends, 2},
                {R.id.navigation_categories, 1}, {R.id.navigation_home, 0}};
        for (int[] pair : itemToPage) {
            activity.binding.bottomNavigation.setSelectedItemId(pair[0]);
            assertEquals(pair[1], activity.binding.viewPager.getCurrentItem());
        }
        // The reverse direction: moving the pager must move the selected navigation item.
        activity.binding.viewPager.setCurrentItem(3);
        assertEquals(R.id.navigation_random, activity.binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void permanentlyDeniedPermissionOffersTheAppSettings() {
        MainActivity activity = laterRun();
        // Request code 100 with one denied POST_NOTIFICATIONS result is expected to show a dialog
        // offering the app settings.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drops intents started during setup so getNextStartedActivity returns the one started by
        // the button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(preferences.getBoolean("is_prime_user", false));
    }

    /**
     * getDeclaredField does not search superclasses, so the caller passes the class that declares
     * the field, for example EventProducer for subscribers.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void recreatedOrClosedMainScreenKeepsNoStaleNotificationClickListener() throws Exception {
        // OneSignal must be initialised before getNotifications is used; the flags skip the
        // first-run load.
        OneSignal.initWithContext(RuntimeEnvironment.getApplication(), "11111111-2222-3333-4444-555555555555");
        preferences.edit().putBoolean("APP_DATA_LOADED_2", true).putBoolean("IS_APP_OPEN_FIRST_TIME", false).commit();
        // Follows OneSignal's private fields down to the subscriber list of the
        // notification-opened event; if the library renames any of them, getDeclaredField throws
        // and the test fails.
        Object notifications = OneSignal.getNotifications();
        Object lifecycle = field(notifications, notifications.getClass(), "_notificationLifecycleService");
        Object clickListeners = field(lifecycle, lifecycle.getClass(), "extOpenedCallback");
        List<?> subscribers = (List<?>) field(clickListeners, EventProducer.class, "subscribers");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        // After recreate exactly one listener is left, so the new instance's registration replaced
        // the old one instead of adding to it.
        assertEquals(1, subscribers.size());
        controller.destroy();
        // Destroying the last instance must leave no listener behind.
        assertTrue(subscribers.isEmpty());
    }
}
