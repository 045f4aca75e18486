/*
 * Shows the wallpapers stored in the local current_wallpapers table in a swipeable pager and
 * offers actions on the one in view, such as setting it on the lock, home or both screens, saving
 * it and marking it as a favourite. onCreate builds the view binding, reads every row into the
 * wallpapers list in added_id order, and gives each button an OptionClickListener with its own
 * code. currentPosition is the shared index: the page callback updates it, and the image loaders,
 * the count update and the favourite lookup all read the wallpaper at that index. Applying a
 * wallpaper first reports a set count to the server, then either loads the preview directly or
 * goes through an interstitial ad callback. The options panel opens and closes with a circular
 * reveal, and while a preference flag is true it also runs a tooltip tour of the panel's buttons.
 */
package com.pelsalia.wallpaper.Activity;

import callbacks.ErrorResponseListener;
import callbacks.SearchAndTooltipCallback;

import handlers.ApplyCallback;
import handlers.CountUpdateHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import animation.AnimationEndListener;

import adapter.WallpaperPagerAdapter;

import database.WallpaperDatabaseHelper;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.pelsalia.wallpaper.R;

import tooltip.Tooltip;
import tooltip.TooltipSequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.OptionClickListener;
import ui.PageTransformer;
import ui.PreviewLoadListener;
import ui.ImageLoadListener;

import ads.AdHelper;
import ads.InterstitialAdManager;

import response.ResponseListener;

import unnamed.WallpaperSaveBinding;

import v4.ToolbarHelper;

import model.Wallpaper;

import network.ApiRequest;
import network.NetworkManager;

public class WallpaperSaveActivity extends AppCompatActivity {
    /**
     * Page shown when the launching intent carries no currentPosition extra and there is no saved
     * state.
     */
    public static final int DEFAULT_POSITION = 0;

    public WallpaperSaveBinding binding;
    /**
     * Filled from the database in onCreate and handed to the pager adapter; every other method
     * indexes it with currentPosition, so an empty table makes those lookups throw
     * IndexOutOfBoundsException.
     */
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public WallpaperDatabaseHelper databaseHelper;
    public Vibrator vibrator;
    /**
     * Kept in step with the pager by onPageSelected and must stay within the bounds of wallpapers.
     */
    public int currentPosition = DEFAULT_POSITION;
    /**
     * Read only by applyWallpaper: when true the preview loads at once, otherwise the interstitial
     * path runs first.
     */
    public boolean adLoaded = false;
    /**
     * Two-thread pool created in onCreate; onDestroy calls shutdownNow, which also interrupts
     * tasks that are still running.
     */
    public ExecutorService executorService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root is attached only later
        // through setContentView.
        View view = getLayoutInflater().inflate(2131558433, null, false);
        // Every required child view is looked up in turn; the first missing one is reported
        WallpaperSaveBinding viewBinding = null;
        // missingId is updated before each lookup, so when a lookup comes back null it still holds
        // the ID that failed and is used for the exception message.
        int missingId = 2131361865;
        LinearLayout adContainer = (LinearLayout) K1_2.e(2131361865, view);
        if (adContainer != null) {
            missingId = 2131361885;
            if ((AppBarLayout) K1_2.e(2131361885, view) != null) {
                missingId = 2131361934;
                MaterialButton setBothButton = (MaterialButton) K1_2.e(2131361934, view);
                if (setBothButton != null) {
                    missingId = 2131361951;
                    MaterialButton closeButton = (MaterialButton) K1_2.e(2131361951, view);
                    if (closeButton != null) {
                        missingId = 2131362084;
                        ImageButton favoriteButton = (ImageButton) K1_2.e(2131362084, view);
                        if (favoriteButton != null) {
                            missingId = 2131362121;
                            MaterialButton setHomeButton = (MaterialButton) K1_2.e(2131362121, view);
                            if (setHomeButton != null) {
                                missingId = 2131362139;
                                ImageButton shareButton = (ImageButton) K1_2.e(2131362139, view);
                                if (shareButton != null) {
                                    missingId = 2131362176;
                                    if ((LinearLayout) K1_2.e(2131362176, view) != null) {
                                        missingId = 2131362181;
                                        MaterialButton setLockButton = (MaterialButton) K1_2.e(2131362181, view);
                                        if (setLockButton != null) {
                                            missingId = 2131362311;
                                            MaterialButton setLiveButton = (MaterialButton) K1_2.e(2131362311, view);
                                            if (setLiveButton != null) {
                                                missingId = 2131362352;
                                                RelativeLayout progressOverlay = (RelativeLayout) K1_2.e(2131362352, view);
                                                if (progressOverlay != null) {
                                                    missingId = 2131362357;
                                                    MaterialButton saveButton = (MaterialButton) K1_2.e(2131362357, view);
                                                    if (saveButton != null) {
                                                        missingId = 2131362382;
                                                        ImageButton optionsButton = (ImageButton) K1_2.e(2131362382, view);
                                                        if (optionsButton != null) {
                                                            missingId = 2131362383;
                                                            CardView optionsPanel = (CardView) K1_2.e(2131362383, view);
                                                            if (optionsPanel != null) {
                                                                missingId = 2131362384;
                                                                if ((LinearLayout) K1_2.e(2131362384, view) != null) {
                                                                    missingId = 2131362480;
                                                                    MaterialToolbar toolbar = (MaterialToolbar) K1_2.e(2131362480, view);
                                                                    if (toolbar != null) {
                                                                        missingId = 2131362521;
                                                                        ViewPager2 viewPager = (ViewPager2) K1_2.e(2131362521, view);
                                                                        if (viewPager != null) {
                                                                            // The binding is built only when all sixteen lookups
                                                                            // succeed; the two LinearLayouts and the
                                                                            // AppBarLayout are checked but not passed in.
                                                                            viewBinding = new WallpaperSaveBinding((RelativeLayout) view, adContainer,
                                                                                    setBothButton, closeButton, favoriteButton,
                                                                                    setHomeButton, shareButton, setLockButton,
                                                                                    setLiveButton, progressOverlay, saveButton,
                                                                                    optionsButton, optionsPanel, toolbar, viewPager);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means a lookup failed, and the resource name of missingId is reported,
        // e.g. the first ID if the very first child was absent.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView((RelativeLayout) binding.a);
        ToolbarHelper.applyWindowInsets(this, (RelativeLayout) binding.a, true);
        setSupportActionBar((MaterialToolbar) binding.n);
        // Clears the toolbar title so the support action bar shows no text.
        setTitle("");
        databaseHelper = new WallpaperDatabaseHelper(this);
        // May be null, which is why vibrateDevice checks it before use.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        executorService = Executors.newFixedThreadPool(2);

        ArrayList<Wallpaper> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        // Ascending added_id makes page order match insertion order; getColumnIndexOrThrow below
        // throws IllegalArgumentException if any named column is missing.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM current_wallpapers ORDER BY added_id ASC", null);
        if (cursor.moveToFirst()) {
            do {
                list.add(new Wallpaper(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_prime")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_image")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_views")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_downloads")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_sets")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
            } while (cursor.moveToNext());
        }
        // Both the cursor and the database are closed once every row has been copied into
        // Wallpaper objects.
        cursor.close();
        readableDatabase.close();
        wallpapers = list;

        ((MaterialButton) binding.h).setOnClickListener(new OptionClickListener(this, 0));
        ((MaterialButton) binding.f).setOnClickListener(new OptionClickListener(this, 1));
        ((MaterialButton) binding.c).setOnClickListener(new OptionClickListener(this, 2));
        ((MaterialButton) binding.k).setOnClickListener(new OptionClickListener(this, 3));
        ((MaterialButton) binding.i).setOnClickListener(new OptionClickListener(this, 4));
        ((MaterialButton) binding.d).setOnClickListener(new OptionClickListener(this, 5));

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(wallpapers, this);
        ((ViewPager2) binding.o).setAdapter(adapter);
        ((ViewPager2) binding.o).setClipToPadding(false);
        ((ViewPager2) binding.o).setClipChildren(false);
        ((ViewPager2) binding.o).setOffscreenPageLimit(1);
        ((ViewPager2) binding.o).getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new PageTransformer());
        ((ViewPager2) binding.o).setPageTransformer(transformer);
        ((ViewPager2) binding.o).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Moves the shared index first, because updateFavoriteIcon reads the wallpaper at
                // currentPosition.
                currentPosition = position;
                updateFavoriteIcon();
            }
        });

        ((ImageButton) binding.g).setOnClickListener(new OptionClickListener(this, 6));
        ((ImageButton) binding.l).setOnClickListener(new OptionClickListener(this, 7));
        ((ImageButton) binding.e).setOnClickListener(new OptionClickListener(this, 8));
        // A fresh launch takes the position from the intent extra; a recreated activity takes the
        // pager's current item instead.
        currentPosition = savedInstanceState == null ? getIntent().getIntExtra("currentPosition", DEFAULT_POSITION)
                : ((ViewPager2) binding.o).getCurrentItem();
        ((ViewPager2) binding.o).setCurrentItem(currentPosition, false);
        AdHelper adHelper = AdHelper.getInstance(this);
        adHelper.loadBanner(this, (LinearLayout) binding.b);
    }

    /**
     * Builds a tooltip that cannot be cancelled and has a 16 corner radius; one colour is used for
     * its inner area, text and icon, and another for its outer area.
     */
    public static Tooltip createTooltip(View anchor, String headline, String description, int outercolor, int textAndIconcolor) {
        Tooltip t = new Tooltip(anchor, headline, description);
        t.outerColor = outercolor;
        t.innerColor = textAndIconcolor;
        t.textColor = textAndIconcolor;
        t.iconColor = textAndIconcolor;
        t.cornerRadius = 16;
        t.cancelable = false;
        return t;
    }

    /**
     * GONE removes the overlay from layout entirely instead of just hiding it.
     */
    public final void setProgressVisible(boolean visible) {
        ((RelativeLayout) binding.j).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An open panel is closed with the shrinking animation; a closed one is made visible and then
     * revealed on its next draw.
     */
    public final void toggleOptionsPanel() {
        boolean isVisible = ((CardView) binding.m).getVisibility() == View.VISIBLE;
        if (isVisible) {
            animateOptionsPanel(false);
            return;
        }
        ((CardView) binding.m).setVisibility(View.VISIBLE);
        ((CardView) binding.m).getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    // The listener removes itself so the reveal runs once per opening; by pre-draw
                    // the panel has been laid out, so animateOptionsPanel can read its real size
                    // and window position. Returning true lets the frame draw.
                    @Override
                    public boolean onPreDraw() {
                        ((CardView) binding.m).getViewTreeObserver().removeOnPreDrawListener(this);
                        animateOptionsPanel(true);
                        return true;
                    }
                });
        SharedPreferences sharedPreferences = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing key counts as true, so the tour also runs on first use; this method only reads
        // the flag.
        boolean shownTTS = sharedPreferences.getBoolean("shownTTS", true);
        if (shownTTS) {
            int outerColor = ToolbarHelper.resolveColor(this, R.attr.colorPrimary);
            int textAndIconColor = ToolbarHelper.resolveColor(this, R.attr.colorOnPrimary);
            TooltipSequence tooltipSequence = new TooltipSequence(this);
            Collection<Tooltip> tooltips = tooltipSequence.queue;
            // The tooltips are queued in the same order as the six option buttons' listener codes
            // 0 to 5.
            Collections.addAll(tooltips,
                    createTooltip((MaterialButton) binding.h, "Set to Lock Screen", "Tap to set the wallpaper on your lock screen", outerColor, textAndIconColor),
                    createTooltip((MaterialButton) binding.f, "Set to Home Screen", "Tap to set the wallpaper on your home screen", outerColor, textAndIconColor),
                    createTooltip((MaterialButton) binding.c, "Set to Both Screens", "Tap to set the wallpaper on both lock and home screen", outerColor, textAndIconColor),
                    createTooltip((MaterialButton) binding.k, "Save Wallpaper", "Tap to save the wallpaper to your device", outerColor, textAndIconColor),
                    createTooltip((MaterialButton) binding.i, "Set as Live", "Tap to set the wallpaper with a parallax effect", outerColor, textAndIconColor),
                    createTooltip((MaterialButton) binding.d, "Close Options", "Tap to close the wallpaper options", outerColor, textAndIconColor));
            // Cancelling one tooltip moves on to the next rather than ending the tour, and onEnd
            // runs when the sequence finishes.
            tooltipSequence.continueOnCancel = true;
            tooltipSequence.onEnd = new SearchAndTooltipCallback(24, this);
            // Start the sequence unless it is already running
            if (!tooltips.isEmpty() && !tooltipSequence.running) {
                tooltipSequence.running = true;
                tooltipSequence.showNext();
            }
        }
    }

    /**
     * Reports an action on the current wallpaper to the server using a Volley request on the
     * shared queue.
     */
    public final void sendUpdateCount(String type) {
        NetworkManager networkManager = new NetworkManager(this, 0);
        // type is appended right after the updatecount key, so callers include their own leading
        // ampersand; for example "&type=set" with id 42 gives a query of
        // updatecount&type=set&id=42.
        String url = "https://api.backdrop.example/apiV2/api.php?updatecount" + type + "&id=" + wallpapers.get(currentPosition).id;
        CountUpdateHandler countUpdateHandler = new CountUpdateHandler(type, 7);
        Request request = new ApiRequest(networkManager, url, new ResponseListener(4, countUpdateHandler),
                new ErrorResponseListener(12, networkManager, countUpdateHandler));
        // Each attempt waits 10000 ms, with up to 3 retries and Volley's default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NetworkManager.requestQueue.add(request);
    }

    /**
     * A wallpaper counts as a favourite if any row in favorites has its id; the icon is then
     * switched between two drawables.
     */
    public final void updateFavoriteIcon() {
        int id = wallpapers.get(currentPosition).id;
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM favorites WHERE id=?", new String[]{String.valueOf(id)});
        // moveToFirst returns true only when at least one row matched.
        boolean isFavorite = cursor.moveToFirst();
        cursor.close();
        readableDatabase.close();
        ((ImageButton) binding.e).setImageResource(isFavorite ? 2131230965 : 2131230964);
    }

    /**
     * Gives a 100 ms buzz; API 26 and later use VibrationEffect with the default amplitude, older
     * versions use the millisecond overload.
     */
    public final void vibrateDevice() {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The pool is stopped before the views are released, and super.onDestroy is called last.
        if (executorService != null) {
            executorService.shutdownNow();
        }
        ((ViewPager2) binding.o).setAdapter(null);
        wallpapers.clear();
        binding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the activity; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the current wallpaper with no size override and hands the bitmap to ImageLoadListener
     * with code 0.
     */
    public final void loadFullImage() {
        setProgressVisible(true);
        Glide.with(this)
                .asBitmap()
                .load(wallpapers.get(currentPosition).getImageUrl())
                .into(new ImageLoadListener(this, 0));
    }

    /**
     * Loads the current wallpaper scaled and centre-cropped to the screen height and the screen
     * width minus 50 pixels, e.g. 1030 by 2400 on a 1080 by 2400 display, then passes which on to
     * PreviewLoadListener.
     */
    public final void loadPreviewImage(int which) {
        setProgressVisible(true);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                .asBitmap()
                .load(wallpapers.get(currentPosition).getImageUrl())
                .override(getResources().getDisplayMetrics().widthPixels - 50,
                        getResources().getDisplayMetrics().heightPixels)
                .centerCrop();
        requestBuilder.into(new PreviewLoadListener(this, which));
    }

    /**
     * Runs a circular reveal or hide on the options panel, centred on one of the image buttons and
     * expressed in the panel's own coordinates.
     */
    public final void animateOptionsPanel(boolean reveal) {
        int[] buttonLocation = new int[2];
        ((ImageButton) binding.l).getLocationInWindow(buttonLocation);
        // Button centre in window coordinates: a 100 by 100 button at (900, 200) gives (950, 250).
        int centerX = buttonLocation[0] + ((ImageButton) binding.l).getWidth() / 2;
        int centerY = buttonLocation[1] + ((ImageButton) binding.l).getHeight() / 2;
        int[] panelLocation = new int[2];
        ((CardView) binding.m).getLocationInWindow(panelLocation);
        // Subtracting the panel's window position gives panel-relative coordinates; with the panel
        // at (600, 150), the centre becomes (350, 100).
        centerX -= panelLocation[0];
        centerY -= panelLocation[1];
        Point revealCenter = new Point(centerX, centerY);
        // The panel's diagonal is used as the radius so the circle covers the whole card from any
        // centre inside it; a 400 by 300 panel gives 500.
        float radius = (float) Math.hypot(((CardView) binding.m).getWidth(), ((CardView) binding.m).getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(
                (CardView) binding.m,
                revealCenter.x,
                revealCenter.y,
                reveal ? 0 : radius,
                reveal ? radius : 0);
        // Opening takes 800 ms and closing takes 500 ms.
        anim.setDuration(reveal ? 800L : 500L);
        if (!reveal) {
            // The end listener is added only when hiding; a reveal needs no follow-up.
            anim.addListener(new AnimationEndListener(12, this));
        }
        anim.start();
    }

    /**
     * Like loadPreviewImage, but sized to the full screen width and height, with the bitmap going
     * to ImageLoadListener with code 1.
     */
    public final void loadDisplayImage() {
        setProgressVisible(true);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                .asBitmap()
                .load(wallpapers.get(currentPosition).getImageUrl())
                .override(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels)
                .centerCrop();
        requestBuilder.into(new ImageLoadListener(this, 1));
    }

    /**
     * The set count is sent before the image loads, whether the ad path runs or not; flag is
     * passed unchanged to loadPreviewImage or to the ApplyCallback.
     */
    public final void applyWallpaper(int flag) {
        setProgressVisible(true);
        sendUpdateCount("&type=set");
        if (adLoaded) {
            loadPreviewImage(flag);
        } else {
            ApplyCallback callback = new ApplyCallback(this, flag, 22);
            InterstitialAdManager.getInstance(this).showInterstitial(this, callback);
        }
    }
}
