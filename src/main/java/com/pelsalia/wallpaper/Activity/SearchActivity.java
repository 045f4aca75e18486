/*
 * Runs a paged wallpaper search screen. onCreate checks that each required view exists, builds a
 * SearchBinding, and wires the back button, search input, grid, pull-to-refresh and scroll
 * listener. Results live in the results list that WallpaperAdapter shows, and offset is the paging
 * position sent with each request. searchWallpapers sets canLoad to false before sending, and this
 * class never sets it back to true. A new search or refresh clears results and puts offset back to
 * NO_OFFSET, while SearchScrollListener receives this activity and the grid's layout manager.
 */
package com.pelsalia.wallpaper.Activity;

import adapter.WallpaperAdapter;

import ads.RecyclerViewHelper;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backpress.BackPressHandler;

import callbacks.SearchAndTooltipCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelsalia.wallpaper.R;

import helper.ApiClient;

import java.util.ArrayList;

import searchview.SearchBinding;
import searchview.SearchScrollListener;

import v4.ToolbarHelper;

public class SearchActivity extends AppCompatActivity {

    public SearchBinding binding;
    /**
     * The paging position appended to the request. The search action and pull-to-refresh reset it
     * to NO_OFFSET, and searchWallpapers sends it unchanged.
     */
    public int offset = 0;
    /**
     * Guards against overlapping requests. It is true while a new request may start, and
     * searchWallpapers sets it to false just before sending one.
     */
    public boolean canLoad = true;
    public static final int NO_OFFSET = 0;
    /**
     * The same list instance is handed to WallpaperAdapter, so each clear here is followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    public final ArrayList results = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(2131558431, null, false);
        // Look up every required child view; the last id tried names the missing one
        int missingId = 2131361882;
        LottieAnimationView animationView = (LottieAnimationView) K1_2.e(2131361882, contentView);
        if (animationView != null) {
            missingId = 2131361889;
            // This view and the one checked further down are only tested for presence and are not
            // passed to SearchBinding.
            if (K1_2.e(2131361889, contentView) != null) {
                missingId = 2131361947;
                ImageButton backButton = (ImageButton) K1_2.e(2131361947, contentView);
                if (backButton != null) {
                    missingId = 2131362015;
                    if (K1_2.e(2131362015, contentView) != null) {
                        missingId = 2131362079;
                        EditText searchInput = (EditText) K1_2.e(2131362079, contentView);
                        if (searchInput != null) {
                            missingId = 2131362328;
                            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) K1_2.e(2131362328, contentView);
                            if (progressIndicator != null) {
                                missingId = 2131362336;
                                RecyclerView recyclerView = (RecyclerView) K1_2.e(2131362336, contentView);
                                if (recyclerView != null) {
                                    missingId = 2131362433;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) K1_2.e(2131362433, contentView);
                                    if (swipeRefreshLayout != null) {
                                        missingId = 2131362480;
                                        MaterialToolbar toolbar = (MaterialToolbar) K1_2.e(2131362480, contentView);
                                        if (toolbar != null) {
                                            RelativeLayout root = (RelativeLayout) contentView;
                                            binding = new SearchBinding(root, animationView, backButton, searchInput,
                                                    progressIndicator, recyclerView, swipeRefreshLayout, toolbar);
                                            setContentView(root);
                                            // Plays the enter and exit animations when this screen
                                            // opens. Leaving through the toolbar's home item uses
                                            // the slide pair instead.
                                            overridePendingTransition(R.anim.enter, R.anim.exit);
                                            ToolbarHelper.applyWindowInsets(this, (RelativeLayout) binding.root, true);
                                            setSupportActionBar((MaterialToolbar) binding.toolbar);
                                            if (getSupportActionBar() != null) {
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                getSupportActionBar().setDisplayShowTitleEnabled(false);
                                            }
                                            ((ImageButton) binding.backButton).setOnClickListener(view -> onBackPressed());
                                            ((EditText) binding.searchInput).setOnEditorActionListener((v, actionId, event) -> {
                                                // A search action resets the offset to 0 and clears
                                                // the results unless a request is pending. Returning false
                                                // in both branches leaves the action unconsumed.
                                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                    if (canLoad) {
                                                        results.clear();
                                                        ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
                                                    }
                                                    // When a request is still pending, results are kept
                                                    // but offset still becomes 0, and searchWallpapers
                                                    // returns at once, so this action sends nothing.
                                                    offset = NO_OFFSET;
                                                    searchWallpapers();
                                                    return false;
                                                }
                                                return false;
                                            });

                                            SharedPreferences sharedPreferences = getSharedPreferences("app_preferences", 0);
                                            sharedPreferences.edit();
                                            // The column count comes from saved preferences with 2
                                            // as the default. For example, a stored 3 gives a
                                            // three-column grid.
                                            int spanCount = sharedPreferences.getInt("wallpaper_column_count", 2);
                                            GridLayoutManager lm = new GridLayoutManager(this, spanCount);
                                            ((RecyclerView) binding.recyclerView).setLayoutManager(lm);
                                            ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
                                            ((RecyclerView) binding.recyclerView).setAdapter(new WallpaperAdapter(results));
                                            RecyclerViewHelper.setup(this, (RecyclerView) binding.recyclerView);

                                            // Both colors are resolved from attributes of the
                                            // current theme, so the refresh spinner matches the
                                            // active theme.
                                            int backgroundColorResId = ToolbarHelper.getThemeColor(this, R.attr.colorPrimary);
                                            int colorSchemeResId = ToolbarHelper.getThemeColor(this, R.attr.colorOnPrimary);
                                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setProgressBackgroundColorSchemeColor(backgroundColorResId);
                                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setColorSchemeColors(colorSchemeResId);
                                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(() -> {
                                                // A refresh while a request is pending is ignored
                                                // entirely. Unlike the search action, offset is left
                                                // unchanged in this case.
                                                if (!canLoad) {
                                                    return;
                                                }
                                                results.clear();
                                                ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
                                                offset = NO_OFFSET;
                                                searchWallpapers();
                                            });
                                            ((RecyclerView) binding.recyclerView).addOnScrollListener(new SearchScrollListener(2, this, lm));
                                            getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 3));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and it names the resource that was being looked
        // for at that point.
        throw new NullPointerException("Missing required view with ID: "
                .concat(contentView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The list is cleared and the adapter detached before the binding is dropped, because the
        // RecyclerView can only be reached through the binding.
        results.clear();
        ((RecyclerView) binding.recyclerView).setAdapter(null);
        binding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the toolbar's home item plays the slide animations and consumes
                // the event.
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void searchWallpapers() {
        // Returns at once while an earlier request is pending, so a query typed meanwhile is not
        // sent.
        if (!canLoad) {
            return;
        }

        canLoad = false;
        // The query is trimmed and later passed through Uri.encode, so spaces and reserved
        // characters are percent-encoded. For example, "blue sky" becomes blue%20sky.
        String s = ((EditText) binding.searchInput).getText().toString().trim();
        ApiClient requestQueue = new ApiClient(this, 0);
        // The current offset is appended in decimal, and the response goes to
        // SearchAndTooltipCallback, built with 23 and this activity.
        requestQueue.get("https://api.example/apiV2/api.php?getwallpapersbysearch&search=" + Uri.encode(s) + "&offset=" + offset, new SearchAndTooltipCallback(23, this));
    }

}
