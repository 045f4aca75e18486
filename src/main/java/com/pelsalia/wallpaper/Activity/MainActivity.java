/*
 * Sets up the app's main screen. onCreate runs the startup and theme helpers before
 * super.onCreate, inflates the layout, checks that the app bar, bottom navigation, toolbar and
 * pager exist, and wraps them in the MainBinding that the other methods read. It then loads a
 * round toolbar icon with Glide, and a saved flag chooses between showing a data dialog and
 * refreshing data plus asking for permissions. Unless the first-launch flag is still set, it also
 * wires up the pager, the bottom navigation, the in-app update check and a OneSignal click
 * handler. Later callbacks handle the menu, update results, update checks on resume and permission
 * results, and onDestroy removes the click handler.
 */
package com.pelsalia.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.onesignal.OneSignal;
import com.pelsalia.wallpaper.R;
import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

import components.MainActivityListener;
import components.MainDialogClickListener;
import components.MainPagerAdapter;
import components.NotificationClickHandler;
import components.PageChangeListener;
import components.ToolbarIconTarget;

import helper.AppDataDialog;
import helper.PremiumDialog;

import java.util.ArrayList;

import mainview.MainBinding;

import permissions.AppSettingsLauncher;

import startup.check.StartupCheck;
import startup.hook.StartupHook;

import update.InAppUpdates;

import v4.ToolbarHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned only after every required view is found in onCreate, and set to null in onDestroy.
     * The navigation listener and setAppBarExpanded read the views through this field.
     */
    public MainBinding binding;
    public static final int NO_OFFSET = 0;
    /**
     * Stays null unless OneSignal was initialized during the non-first-launch setup. onDestroy
     * checks it to know whether a listener needs removing.
     */
    private NotificationClickHandler notificationClickHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These helpers run before super.onCreate and before anything is inflated, so theme and
        // night-mode settings are already in place when the layout below is built.
        StartupCheck.process(this);
        StartupHook.apply(this);
        ToolbarHelper.applyTheme(this);
        ToolbarHelper.applyNightMode(this);

        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(2131558430, null, false);
        // Look up every required child view; the last id tried names the missing one
        int missingId = 2131361890;
        AppBarLayout appBarLayout = (AppBarLayout) K1_2.e(2131361890, contentView);
        if (appBarLayout != null) {
            missingId = 2131361936;
            BottomNavigationView bottomNavigation = (BottomNavigationView) K1_2.e(2131361936, contentView);
            if (bottomNavigation != null) {
                missingId = 2131362480;
                MaterialToolbar toolbar = (MaterialToolbar) K1_2.e(2131362480, contentView);
                if (toolbar != null) {
                    missingId = 2131362521;
                    ViewPager pager = (ViewPager) K1_2.e(2131362521, contentView);
                    if (pager != null) {
                        CoordinatorLayout root = (CoordinatorLayout) contentView;
                        binding = new MainBinding(root, appBarLayout, bottomNavigation, toolbar, pager, 27, false);
                        setContentView(root);
                        setSupportActionBar((MaterialToolbar) binding.toolbar);
                        // An empty title keeps the action bar from showing the activity's label
                        // next to the toolbar icon.
                        setTitle("");
                        ToolbarHelper.applyWindowInsets(this, (CoordinatorLayout) binding.root, true);

                        // Load the icon resource at 24dp, keyed by app version and night mode
                        RequestManager requestManager = Glide.with(this);
                        Integer iconResId = 2131755008;
                        RequestBuilder<Drawable> builder = requestManager.asDrawable();
                        RequestBuilder<Drawable> options = builder.load(iconResId);
                        Context context = this;
                        RequestBuilder<Drawable> themedOptions = options.theme(context.getTheme());
                        // Version keys are cached per package name, so the package info is looked
                        // up once per process.
                        // The key is the version code, so cached icons change after an app
                        // update. If package info cannot be read, a random UUID makes the key
                        // unique to this process.
                        // uiMode & 0x30 keeps only the night-mode bits, so light and dark themes
                        // get separate cache entries.
                        RequestBuilder<Drawable> signedOptions = themedOptions.signature(AndroidResourceSignature.obtain(context));
                        // Width and height get the same pixel value, so circleCrop produces a full
                        // circle. For example, if dpToPx returns 72, the icon is requested at 72
                        // by 72.
                        int iconSize = ToolbarHelper.dpToPx(this, 24);
                        RequestBuilder<Drawable> sizedOptions = signedOptions.override(iconSize, iconSize);
                        RequestBuilder<Drawable> iconRequest = sizedOptions.circleCrop();
                        // Glide loads the icon asynchronously, and the finished drawable goes to
                        // ToolbarIconTarget, which is built with this activity.
                        iconRequest.into(new ToolbarIconTarget(0, this));

                        SharedPreferences sharedPreferences = getSharedPreferences("app_preferences", 0);
                        sharedPreferences.edit();
                        // The default is false, so on a fresh install only the data dialog is
                        // shown and no permission is requested here. Once the flag is true, both
                        // refresh calls run and the permission check follows.
                        if (sharedPreferences.getBoolean("APP_DATA_LOADED_2", false)) {
                            new AppDataDialog(this, false).refreshConfig(this);
                            new AppDataDialog(this, false).refreshContent(this);
                            ArrayList<String> permissions = new ArrayList<>();
                            // From API 33 only the notification permission is checked, and below
                            // it only write-storage, so the list holds at most one entry.
                            int version = Build.VERSION.SDK_INT;
                            if (version >= Build.VERSION_CODES.TIRAMISU) {
                                if (version >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                    permissions.add("android.permission.POST_NOTIFICATIONS");
                                }
                            } else {
                                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                                }
                            }
                            if (!permissions.isEmpty()) {
                                // The request code 100 is the one onRequestPermissionsResult
                                // switches on to decide whether to offer the settings dialog.
                                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
                            }
                        } else {
                            new AppDataDialog(this, true).show();
                        }

                        SharedPreferences launchPreferences = getSharedPreferences("app_preferences", 0);
                        launchPreferences.edit();
                        // The default is true, so a missing key counts as a first launch. In that
                        // case the pager gets no adapter, the navigation gets no listener, and no
                        // update check or notification handler is set up.
                        if (!launchPreferences.getBoolean("IS_APP_OPEN_FIRST_TIME", true)) {
                            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
                            ((ViewPager) binding.viewPager).setAdapter(adapter);
                            ((ViewPager) binding.viewPager).setOffscreenPageLimit(5);

                            ((BottomNavigationView) binding.bottomNavigation).setOnItemSelectedListener(item -> {
                                // Items map to pages as home 0, categories 1, trends 2 and
                                // favorite 4, and any other id goes to 3. For example, tapping
                                // favorite shows the pager's fifth page.
                                int id = item.getItemId();

                                // Scroll the toolbar to show when a bottom navigation item other
                                // than Wallpaper is clicked with in the ViewPager
                                if (id != R.id.navigation_home) {
                                    setAppBarExpanded(true);
                                }
                                if (id == R.id.navigation_home) {
                                    ((ViewPager) binding.viewPager).setCurrentItem(0);
                                } else if (id == R.id.navigation_categories) {
                                    ((ViewPager) binding.viewPager).setCurrentItem(1);
                                } else if (id == R.id.navigation_trends) {
                                    ((ViewPager) binding.viewPager).setCurrentItem(2);
                                } else if (id == R.id.navigation_favorite) {
                                    ((ViewPager) binding.viewPager).setCurrentItem(4);
                                } else {
                                    ((ViewPager) binding.viewPager).setCurrentItem(3);
                                }
                                // Returning true tells the bottom navigation to show the tapped
                                // item as selected.
                                return true;
                            });
                            ((ViewPager) binding.viewPager).setOffscreenPageLimit(4);
                            ViewPager viewPager = (ViewPager) binding.viewPager;
                            PageChangeListener pageChangeListener = new PageChangeListener(this);
                            // Page changes made by swiping are handled by PageChangeListener,
                            // which receives this activity. The item listener above only reacts to
                            // taps.
                            viewPager.addOnPageChangeListener(pageChangeListener);

                            // Check for in-app updates
                            InAppUpdates.setActivity(this);
                            // The class lock makes sure only one manager is ever created, and
                            // later calls reuse it. The application context is preferred, with the
                            // activity used only if it is null.
                            synchronized (InAppUpdates.class) {
                                if (InAppUpdates.appUpdateManager == null) {
                                    Context applicationContext = getApplicationContext();
                                    InAppUpdates.appUpdateManager = AppUpdateManagerFactory.create(applicationContext == null ? this
                                            : applicationContext);
                                }
                            }
                            // The manager is never null here, because the block above creates it
                            // when missing. Only a success listener, MainActivityListener with 2,
                            // is attached, so a failed lookup does nothing.
                            InAppUpdates.appUpdateManager.getAppUpdateInfo()
                                    .addOnSuccessListener(new MainActivityListener(this, 2));

                            // Insets go to the bottom navigation with false, while the root got
                            // true earlier.
                            ToolbarHelper.applyWindowInsets(this, (BottomNavigationView) binding.bottomNavigation, false);
                            // If OneSignal has not been initialized, no handler is created and the
                            // field stays null.
                            if (OneSignal.isInitialized()) {
                                notificationClickHandler = new NotificationClickHandler(this);
                                OneSignal.getNotifications().addClickListener(notificationClickHandler);
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returns null, because the success path
        // returns at its innermost block. getResourceName turns the last id tried into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(contentView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes exactly the instance that was registered, and skips removal when none was
        // registered.
        if (notificationClickHandler != null) {
            OneSignal.getNotifications().removeClickListener(notificationClickHandler);
        }
        // Clearing the binding drops the references to the destroyed views.
        binding = null;
    }

    /**
     * Animates the app bar open or closed. An IndexOutOfBoundsException from setExpanded is
     * swallowed, so callers such as the navigation listener carry on.
     */
    public final void setAppBarExpanded(boolean expanded) {
        try {
            ((AppBarLayout) binding.appBarLayout).setExpanded(expanded, true);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689475, menu);
        // The premium item is hidden whenever RevenueCat's Purchases is not configured, so
        // PremiumDialog can only be opened from the menu once purchases are set up.
        if (!com.revenuecat.purchases.Purchases.isConfigured()) {
            menu.findItem(R.id.menu_premium).setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The three ids are checked one after another, and super is called in every case, so the
        // return value always comes from the superclass.
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        }
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
        }
        if (item.getItemId() == R.id.menu_premium) {
            new PremiumDialog(this).open();
        }
        return super.onOptionsItemSelected(item);
    }

    private static final int REQUEST_CODE_UPDATE = 124;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for request 124, such as a cancel, shows a dialog that
        // cannot be cancelled. Its only button hands 1 and this activity to
        // MainDialogClickListener.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != RESULT_OK) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(MainActivity.this);
            dialogBuilder.setTitle("Update Required");
            dialogBuilder.setMessage("A new version of the app is available with important updates. Please update to continue.");
            dialogBuilder.setPositiveButton("Update Now", new MainDialogClickListener(1, this));
            dialogBuilder.setCancelable(false);
            dialogBuilder.create().show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        // The static manager stays null until onCreate's non-first-launch branch has created it in
        // this process, so no check runs then. Otherwise MainActivityListener with 1 receives the
        // update info on each resume.
        AppUpdateManager appUpdateManager = InAppUpdates.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 1));
        }

        super.onResume();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppSettingsLauncher permissionManager = new AppSettingsLauncher(MainActivity.this);
        switch (requestCode) {
            case 100:
                // At most one dialog is shown. The loop returns at the first permission that is
                // denied and for which shouldShowRequestPermissionRationale is false.
                for (int i = 0; i < permissions.length; i++) {
                    // A denied permission for which no rationale should be shown is treated as
                    // permanently denied. Denials that still allow a rationale are passed over
                    // without a dialog.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i])) {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(MainActivity.this);
                        dialogBuilder.setTitle("Permission Required");
                        dialogBuilder.setMessage("Some permissions are permanently denied. Please enable them from settings.");
                        // Go to Settings hands permissionManager to MainDialogClickListener with
                        // 2. Cancel has no listener, so it only closes the dialog.
                        dialogBuilder.setPositiveButton("Go to Settings", new MainDialogClickListener(2, permissionManager));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setNegativeButton("Cancel", null);
                        dialogBuilder.create().show();
                        return;
                    }
                }
                // Other request codes do nothing beyond the superclass call.
                break;
        }
    }
}
