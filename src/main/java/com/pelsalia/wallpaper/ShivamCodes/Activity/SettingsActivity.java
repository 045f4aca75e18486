/*
 * Builds the settings screen: it inflates the layout, confirms that every required child view
 * exists and only then wraps the kept ones in a SettingsBinding that the rest of onCreate works
 * through. Saved choices for theme mode, wallpaper column count and dynamic colour are read from a
 * PreferencesStore and used to set the initial state of two toggle groups and a switch, and change
 * listeners are attached only after that state is set. Cards and contact buttons get
 * SettingsClickListener instances told apart by an integer, while the about card expands a
 * section. Two static helpers, a recursive file delete and a height-animating show/hide toggle,
 * need no activity instance.
 */
package com.pelsalia.wallpaper.ShivamCodes.Activity;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelsalia.wallpaper.R;

import java.io.File;

import unnamed.AdController;
import unnamed.ConfigObserver;
import unnamed.DynamicColorListener;
import unnamed.FatalError;
import unnamed.HeightUpdateListener;
import unnamed.HideOnEndListener;
import unnamed.InsetsHelper;
import unnamed.PreferencesStore;
import unnamed.SettingsBinding;
import unnamed.SettingsClickListener;
import unnamed.ThemeCheckedListener;
import unnamed.ToggleSectionListener;
import unnamed.ViewFinder;

import v4.ToolbarHelper;

public class SettingsActivity extends AppCompatActivity {
    public static final int defaultMode = 0;
    /**
     * Assigned in onCreate only after every required view was found, and cleared again in
     * onDestroy.
     */
    public SettingsBinding binding;
    /**
     * Holds the SharedPreferences this screen reads its saved choices from.
     */
    public PreferencesStore prefs;

    /**
     * Deletes a file or a whole directory tree depth first, since a directory can only be removed
     * once it is empty.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the directory cannot be listed; its children are then left
            // in place and only the final delete on the directory itself is attempted.
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        // Runs both for plain files and for directories after their contents, so the argument
        // itself is removed last.
        file.delete();
    }

    /**
     * Shows or hides a view by animating its height for 300 ms with deceleration: a visible view
     * collapses, a view in any other state expands. The view must have a parent, whose current
     * width bounds the measurement.
     */
    public static void animateToggle(View view) {
        boolean isExpanded = view.getVisibility() == View.VISIBLE;
        ValueAnimator valueAnimator;
        // Measuring against the parent's width as a limit with unbounded height yields the height
        // the content wants; a section measuring 240 px expands by animating 0 to 240.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        int yTranslation = view.getMeasuredHeight();
        // Collapsing starts from the laid-out height rather than the measured one, so the shrink
        // begins at what is on screen without a jump.
        if (isExpanded) {
            valueAnimator = ValueAnimator.ofInt(view.getHeight(), 0);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, yTranslation);
        }

        valueAnimator.addUpdateListener(new HeightUpdateListener(4, view));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(300);
        // Before expanding, the height is forced to 0 and only then made visible, so the first
        // frame shows nothing and the section grows from there; collapsing instead gets a listener
        // that runs when the animation ends.
        if (!isExpanded) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            valueAnimator.addListener(new HideOnEndListener(8, view));
        }
        valueAnimator.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Dynamic colours, when chosen, before the views are made (the switch below recreates this screen)
        ToolbarHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is cast to RelativeLayout further down, so the
        // layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);

        // Every required view must be present; the first missing one is reported by its resource name
        int missingId = 0;
        // missingId is set before each lookup, so a break leaves it holding the id of the view
        // that was not found; once the binding is built it returns to 0, the success signal tested
        // below.
        findViews:
        {
            missingId = R.id.adView;
            LinearLayout adView = (LinearLayout) ViewFinder.findChildViewById(R.id.adView, view);
            if (adView == null) break findViews;
            missingId = R.id.appBar;
            // Some views, like the app bar here, are only checked for presence and are not kept in
            // the binding.
            if ((AppBarLayout) ViewFinder.findChildViewById(R.id.appBar, view) == null) break findViews;
            missingId = R.id.card_about;
            MaterialCardView cardAbout = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_about, view);
            if (cardAbout == null) break findViews;
            missingId = R.id.card_clear_cache;
            MaterialCardView cardClearCache = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_clear_cache, view);
            if (cardClearCache == null) break findViews;
            missingId = R.id.card_contact;
            MaterialCardView cardContact = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_contact, view);
            if (cardContact == null) break findViews;
            missingId = R.id.card_dynamic_color;
            MaterialCardView cardDynamicColor = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_dynamic_color, view);
            if (cardDynamicColor == null) break findViews;
            missingId = R.id.card_more_apps;
            MaterialCardView cardMoreApps = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_more_apps, view);
            if (cardMoreApps == null) break findViews;
            missingId = R.id.card_notification;
            if ((MaterialCardView) ViewFinder.findChildViewById(R.id.card_notification, view) == null) break findViews;
            missingId = R.id.card_privacy_policy;
            MaterialCardView cardPrivacyPolicy = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_privacy_policy, view);
            if (cardPrivacyPolicy == null) break findViews;
            missingId = R.id.card_rate;
            MaterialCardView cardRate = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_rate, view);
            if (cardRate == null) break findViews;
            missingId = R.id.card_share;
            MaterialCardView cardShare = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_share, view);
            if (cardShare == null) break findViews;
            missingId = R.id.card_theme;
            MaterialCardView cardTheme = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_theme, view);
            if (cardTheme == null) break findViews;
            missingId = R.id.card_wallpaper_column;
            MaterialCardView cardWallpaperColumn = (MaterialCardView) ViewFinder.findChildViewById(R.id.card_wallpaper_column, view);
            if (cardWallpaperColumn == null) break findViews;
            missingId = R.id.column_2_button;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.column_2_button, view) == null) break findViews;
            missingId = R.id.column_3_button;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.column_3_button, view) == null) break findViews;
            missingId = R.id.contact_options_layout;
            LinearLayout contactOptionsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.contact_options_layout, view);
            if (contactOptionsLayout == null) break findViews;
            missingId = R.id.contact_toggle_group;
            if ((MaterialButtonToggleGroup) ViewFinder.findChildViewById(R.id.contact_toggle_group, view) == null) break findViews;
            missingId = R.id.day_theme_button;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.day_theme_button, view) == null) break findViews;
            missingId = R.id.email_button;
            MaterialButton emailButton = (MaterialButton) ViewFinder.findChildViewById(R.id.email_button, view);
            if (emailButton == null) break findViews;
            missingId = R.id.instagram_button;
            MaterialButton instagramButton = (MaterialButton) ViewFinder.findChildViewById(R.id.instagram_button, view);
            if (instagramButton == null) break findViews;
            // A root of another type throws ClassCastException here instead of producing a
            // missing-view report.
            RelativeLayout root = (RelativeLayout) view;
            missingId = R.id.night_theme_button;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.night_theme_button, view) == null) break findViews;
            missingId = R.id.switch_my;
            MaterialSwitch switchMy = (MaterialSwitch) ViewFinder.findChildViewById(R.id.switch_my, view);
            if (switchMy == null) break findViews;
            missingId = R.id.switch_notification;
            if ((MaterialSwitch) ViewFinder.findChildViewById(R.id.switch_notification, view) == null) break findViews;
            missingId = R.id.system_theme_button;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.system_theme_button, view) == null) break findViews;
            missingId = R.id.theme_options_layout;
            LinearLayout themeOptionsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.theme_options_layout, view);
            if (themeOptionsLayout == null) break findViews;
            missingId = R.id.theme_toggle_group;
            MaterialButtonToggleGroup themeToggleGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(R.id.theme_toggle_group, view);
            if (themeToggleGroup == null) break findViews;
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar == null) break findViews;
            missingId = R.id.twitter_button;
            MaterialButton twitterButton = (MaterialButton) ViewFinder.findChildViewById(R.id.twitter_button, view);
            if (twitterButton == null) break findViews;
            missingId = R.id.wallpaper_column_options_layout;
            LinearLayout wallpaperColumnOptionsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.wallpaper_column_options_layout, view);
            if (wallpaperColumnOptionsLayout == null) break findViews;
            missingId = R.id.wallpaper_column_toggle_group;
            MaterialButtonToggleGroup wallpaperColumnToggleGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(R.id.wallpaper_column_toggle_group, view);
            if (wallpaperColumnToggleGroup == null) break findViews;
            missingId = R.id.website_button;
            MaterialButton websiteButton = (MaterialButton) ViewFinder.findChildViewById(R.id.website_button, view);
            if (websiteButton == null) break findViews;

            // Reached only after every lookup succeeded, so each argument is non-null.
            binding = new SettingsBinding(root, adView, cardAbout, cardClearCache, cardContact,
                    cardDynamicColor, cardMoreApps, cardPrivacyPolicy, cardRate, cardShare,
                    cardTheme, cardWallpaperColumn, contactOptionsLayout, emailButton, instagramButton,
                    switchMy, themeOptionsLayout, themeToggleGroup, toolbar, twitterButton,
                    wallpaperColumnOptionsLayout, wallpaperColumnToggleGroup, websiteButton);
            missingId = 0;
        }
        // The message carries the view's full resource name, and the return stops setup because
        // binding was never assigned.
        if (missingId != 0) {
            FatalError.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }

        setContentView(binding.root);
        InsetsHelper.apply(this, binding.root, true);
        setSupportActionBar(binding.toolbar);
        setTitle("Settings");

        // Check the button of the saved theme mode (0 = system, 1 = day, 2 = night)
        prefs = new PreferencesStore(this, 28);
        // An absent key reads as 0; a saved value other than 0, 1 or 2 leaves no theme button
        // checked.
        int themeMode = ((SharedPreferences) prefs.preferences).getInt("themeMode", 0);
        switch (themeMode) {
            case 2:
                binding.themeToggleGroup.check(R.id.night_theme_button);
                break;
            case 1:
                binding.themeToggleGroup.check(R.id.day_theme_button);
                break;
            case 0:
                binding.themeToggleGroup.check(R.id.system_theme_button);
                break;
        }

        // Each card and contact button gets its own SettingsClickListener, told apart only by the
        // integer passed with it.
        binding.cardClearCache.setOnClickListener(new SettingsClickListener(this, 4));
        binding.cardMoreApps.setOnClickListener(new SettingsClickListener(this, 5));
        binding.cardRate.setOnClickListener(new SettingsClickListener(this, 6));
        binding.cardShare.setOnClickListener(new SettingsClickListener(this, 7));
        binding.cardPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 8));
        binding.instagramButton.setOnClickListener(new SettingsClickListener(this, 9));
        binding.websiteButton.setOnClickListener(new SettingsClickListener(this, 10));
        binding.twitterButton.setOnClickListener(new SettingsClickListener(this, 11));
        binding.emailButton.setOnClickListener(new SettingsClickListener(this, 1));

        // Wallpaper column count: check the saved option
        int savedColumnCount = ((SharedPreferences) prefs.preferences).getInt("wallpaper_column_count", 2);
        // An absent key reads as 2; a saved value other than 2 or 3 leaves neither column button
        // checked.
        if (savedColumnCount == 2) {
            binding.wallpaperColumnToggleGroup.check(R.id.column_2_button);
        } else if (savedColumnCount == 3) {
            binding.wallpaperColumnToggleGroup.check(R.id.column_3_button);
        }

        binding.cardWallpaperColumn.setOnClickListener(new SettingsClickListener(this, 0));
        // The saved count was checked above before this listener is added, so restoring it does
        // not reach the listener; only the user's later choices do.
        ThemeCheckedListener columnListener = new ThemeCheckedListener(this, 1);
        binding.wallpaperColumnToggleGroup.addOnButtonCheckedListener(columnListener);

        binding.cardTheme.setOnClickListener(new SettingsClickListener(this, 3));

        // Theme Mode: Day/Night/System toggle group
        ThemeCheckedListener themeListener = new ThemeCheckedListener(this, 0);
        // Likewise added after the saved mode was checked, so loading that mode does not trigger
        // it.
        binding.themeToggleGroup.addOnButtonCheckedListener(themeListener);

        binding.cardContact.setOnClickListener(new SettingsClickListener(this, 2));

        // Dynamic Color: hidden where unsupported, switch reflects the saved setting
        if (!DynamicColors.isDynamicColorAvailable()) {
            // Only the card is hidden; the switch below is still initialised and wired.
            binding.cardDynamicColor.setVisibility(View.GONE);
        }
        // setChecked runs before the listener is attached, so loading the saved value, false when
        // nothing is stored, does not fire it.
        binding.switchMy.setChecked(((SharedPreferences) prefs.preferences).getBoolean("dynamicColor", false));
        binding.switchMy.setOnCheckedChangeListener(new DynamicColorListener(2, this));

        // The about section is looked up on the activity directly, outside the required-view
        // check, and handed to ToggleSectionListener along with the activity.
        binding.cardAbout.setOnClickListener(new ToggleSectionListener(this, (LinearLayout) findViewById(R.id.about_options_layout)));

        // Version label: app name, label text and version
        TextView appVersion = binding.cardAbout.findViewById(R.id.tv_version);
        // The layout's own tv_version text sits between the app name and a fixed version string,
        // joined by spaces; because the layout is inflated anew on each onCreate, the label does
        // not grow across recreations.
        appVersion.setText(getResources().getString(R.string.app_name) + " " + appVersion.getText() + " 1.12.2");

        // AdController is obtained through getInstance with this activity and asked to show a
        // banner inside the adView container.
        AdController.getInstance(this).showBanner(this, binding.adView);
        // Registered with this activity as lifecycle owner, so the back-press callback is removed
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ConfigObserver(this, 4));
    }

    @Override
    public final void onDestroy() {
        // Dropping the binding releases its references to the destroyed layout's views.
        if (binding != null) {
            binding = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with a slide animation; the item is still
        // passed to super and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
