/*
 * Starts the local API server by calling the rule's before and after directly, since no @Rule is
 * declared here. It then runs MainActivity through its first-run load, prints the loading dialog's
 * title and message, and prints what each of the five pages shows. Fresh preferences mean the
 * first-run dialog is the latest dialog right after setup.
 */
package com.pelsalia.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsalia.wallpaper.Activity.MainActivity;

import components.WallpapersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the API stand-in, then the app in Robolectric, the Android
 * host here (MyApplication, then MainActivity), and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestApi api = new TestApi();
        api.before();
        System.out.println("API stand-in on " + api.base);
        // setup runs create, start and resume, so the loading dialog is already showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + " - " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // Loading is over once the pager has its adapter.
        TestApi.waitFor(() -> controller.get().binding != null && controller.get().binding.viewPager.getAdapter() != null);
        MainActivity activity = controller.get();
        for (int page = 0; page < 5; page++) {
            activity.binding.viewPager.setCurrentItem(page);
            // Idling lets the pager create and attach the page's fragment before it is looked up
            // by tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
            if (fragment instanceof WallpapersFragment) {
                WallpapersFragment grid = (WallpapersFragment) fragment;
                // A grid's wallpapers are complete only once its loading flag drops.
                TestApi.waitFor(() -> !grid.loading);
                StringBuilder names = new StringBuilder();
                // Only the first four names are printed, followed by "...".
                grid.wallpapers.stream().limit(4).forEach(w -> names.append(w.wallpaperName).append(", "));
                // The label is the selected navigation item's title, which follows the pager's
                // page.
                System.out.println("Page " + page + " (" + activity.binding.bottomNavigation.getMenu().findItem(activity.binding.bottomNavigation.getSelectedItemId()).getTitle()
                        + "): " + grid.wallpapers.size() + " wallpapers: " + names + "...");
            } else {
                // Pages that are not wallpaper grids are read as a root view whose first child
                // holds TextViews; any other layout makes these casts throw.
                android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < list.getChildCount(); i++) names.append(((TextView) list.getChildAt(i)).getText()).append(", ");
                System.out.println("Page " + page + " (" + activity.binding.bottomNavigation.getMenu().findItem(activity.binding.bottomNavigation.getSelectedItemId()).getTitle() + "): " + names);
            }
        }
        // Stops the server that before started.
        api.after();
    }
}
