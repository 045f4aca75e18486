/*
 * Holds the settings screen's views as final fields, each set once from the matching constructor
 * argument, so the activity and its listeners reach them by field. SettingsClickListener reads
 * three of them through the activity's binding and passes each to SettingsActivity.animateToggle:
 * wallpaperColumnOptionsLayout for mode 0, contactOptionsLayout for mode 2 and themeOptionsLayout
 * for mode 3.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

/** The settings screen's views. */
public final class SettingsBinding {
    public final RelativeLayout root;
    /**
     * This is a LinearLayout, so whatever fills it is added as a child view.
     */
    public final LinearLayout adView;
    /**
     * Ten cards in one declaration, assigned in the same alphabetical order in which the
     * constructor takes them.
     */
    public final MaterialCardView cardAbout, cardClearCache, cardContact, cardDynamicColor, cardMoreApps,
            cardPrivacyPolicy, cardRate, cardShare, cardTheme, cardWallpaperColumn;
    public final LinearLayout contactOptionsLayout;
    public final MaterialButton emailButton, instagramButton;
    public final MaterialSwitch switchMy;
    public final LinearLayout themeOptionsLayout;
    public final MaterialButtonToggleGroup themeToggleGroup;
    public final MaterialToolbar toolbar;
    public final MaterialButton twitterButton;
    public final LinearLayout wallpaperColumnOptionsLayout;
    public final MaterialButtonToggleGroup wallpaperColumnToggleGroup;
    public final MaterialButton websiteButton;

    /**
     * Each argument is stored as given in the field of the same name; nothing here checks the
     * arguments.
     */
    public SettingsBinding(RelativeLayout root, LinearLayout adView, MaterialCardView cardAbout, MaterialCardView cardClearCache,
                           MaterialCardView cardContact, MaterialCardView cardDynamicColor, MaterialCardView cardMoreApps,
                           MaterialCardView cardPrivacyPolicy, MaterialCardView cardRate, MaterialCardView cardShare,
                           MaterialCardView cardTheme, MaterialCardView cardWallpaperColumn, LinearLayout contactOptionsLayout,
                           MaterialButton emailButton, MaterialButton instagramButton, MaterialSwitch switchMy,
                           LinearLayout themeOptionsLayout, MaterialButtonToggleGroup themeToggleGroup, MaterialToolbar toolbar,
                           MaterialButton twitterButton, LinearLayout wallpaperColumnOptionsLayout,
                           MaterialButtonToggleGroup wallpaperColumnToggleGroup, MaterialButton websiteButton) {
        this.root = root;
        this.adView = adView;
        this.cardAbout = cardAbout;
        this.cardClearCache = cardClearCache;
        this.cardContact = cardContact;
        this.cardDynamicColor = cardDynamicColor;
        this.cardMoreApps = cardMoreApps;
        this.cardPrivacyPolicy = cardPrivacyPolicy;
        this.cardRate = cardRate;
        this.cardShare = cardShare;
        this.cardTheme = cardTheme;
        this.cardWallpaperColumn = cardWallpaperColumn;
        this.contactOptionsLayout = contactOptionsLayout;
        this.emailButton = emailButton;
        this.instagramButton = instagramButton;
        this.switchMy = switchMy;
        this.themeOptionsLayout = themeOptionsLayout;
        this.themeToggleGroup = themeToggleGroup;
        this.toolbar = toolbar;
        this.twitterButton = twitterButton;
        this.wallpaperColumnOptionsLayout = wallpaperColumnOptionsLayout;
        this.wallpaperColumnToggleGroup = wallpaperColumnToggleGroup;
        this.websiteButton = websiteButton;
    }
}
