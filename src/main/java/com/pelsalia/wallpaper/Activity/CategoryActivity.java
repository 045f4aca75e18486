/*
 * Shows a grid of wallpapers for one category passed in by intent, and loads them from a web API.
 * onCreate builds the view binding, wires the grid, pull-to-refresh and order filter, then starts
 * the first load. loadWallpapers sends a request whose query comes from categoryId, the checked
 * filter button and offset, and onLoadFinished redraws the list and allows loading again. The
 * canLoad flag is shared by those two methods so only one request is outstanding at a time, and
 * onDestroy drops the binding so a late onLoadFinished does nothing.
 */
package com.pelsalia.wallpaper.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelsalia.wallpaper.R;
import com.pelsalia.wallpaper.ShivamCodes.AutoFitGridLayoutManager;

import java.util.ArrayList;

import unnamed.CategoryBinding;
import unnamed.ConfigObserver;
import unnamed.EdgeToEdge;
import unnamed.FatalError;
import unnamed.RecyclerHelper;
import unnamed.RefreshListener;
import unnamed.ResponseCallback;
import unnamed.ScrollListener;
import unnamed.ToggleListener;
import unnamed.ViewFinder;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperRequest;

public class CategoryActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE;
    /**
     * Holds every view looked up in onCreate; it is null before onCreate finishes and again after
     * onDestroy, which is what onLoadFinished tests.
     */
    public CategoryBinding binding;
    public WallpaperAdapter adapter;
    public String categoryName;
    /**
     * Sent as the offset query parameter; it starts at 0, so the first request asks from the start
     * of the list.
     */
    public int offset = 0;
    /**
     * Gate for loadWallpapers: cleared when a request is sent and set again in onLoadFinished, so
     * calls in between are ignored.
     */
    public boolean canLoad = true;
    /**
     * List handed to the adapter in onCreate; the adapter is told of changes in onLoadFinished,
     * and the list is emptied in onDestroy.
     */
    public final ArrayList wallpapers = new ArrayList();
    public boolean initialLoadStarted = false;
    /**
     * Category sent as cid; overwritten from the intent in onCreate.
     */
    public int categoryId = 0;
    public int position = 0;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        final View view = getLayoutInflater().inflate(R.layout.activity_category, null, false);
        // missingId tracks the view being looked up and advances with each successful lookup, so
        // when a lookup returns null the error at the end names exactly that view; for example, a
        // layout without progress_bar reports progress_bar's resource name.
        int missingId = R.id.filter_toggle_group;
        final MaterialButtonToggleGroup filterGroup =
                (MaterialButtonToggleGroup) ViewFinder.findChildViewById(R.id.filter_toggle_group, view);
        if (filterGroup != null) {
            missingId = R.id.latest;
            if ((MaterialButton) ViewFinder.findChildViewById(R.id.latest, view) != null) {
                missingId = R.id.popular;
                if ((MaterialButton) ViewFinder.findChildViewById(R.id.popular, view) != null) {
                    missingId = R.id.progress_bar;
                    final LinearProgressIndicator progressBar =
                            (LinearProgressIndicator) ViewFinder.findChildViewById(R.id.progress_bar, view);
                    if (progressBar != null) {
                        missingId = R.id.random;
                        if ((MaterialButton) ViewFinder.findChildViewById(R.id.random, view) != null) {
                            missingId = R.id.recycler;
                            final RecyclerView recycler =
                                    (RecyclerView) ViewFinder.findChildViewById(R.id.recycler, view);
                            if (recycler != null) {
                                missingId = R.id.swipe_refresh;
                                final SwipeRefreshLayout swipeRefresh =
                                        (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.swipe_refresh, view);
                                if (swipeRefresh != null) {
                                    missingId = R.id.toolbar;
                                    final MaterialToolbar toolbar =
                                            (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                    if (toolbar != null) {
                                        final CoordinatorLayout root = (CoordinatorLayout) view;
                                        // Built only once every required child has been found; the
                                        // cast assumes the layout's top view is a
                                        // CoordinatorLayout.
                                        binding = new CategoryBinding(root, filterGroup, progressBar, recycler,
                                                swipeRefresh, toolbar, 0);
                                        setContentView(root);
                                        EdgeToEdge.apply(this, (CoordinatorLayout) binding.root, true);
                                        // Get data from intent
                                        final Intent intent = getIntent();
                                        // 27 is the fallback when the intent has no ID extra.
                                        categoryId = intent.getIntExtra("ID", 27);
                                        // May be null or empty, in which case the title is left
                                        // unchanged.
                                        categoryName = intent.getStringExtra("NAME");
                                        // The toolbar becomes the action bar before setTitle, so
                                        // the title set below appears on it.
                                        setSupportActionBar((MaterialToolbar) binding.toolbar);
                                        if (categoryName != null && !categoryName.isEmpty()) {
                                            // Through the activity: a title set on the toolbar itself gives way to the activity title after onCreate
                                            setTitle(categoryName + " Wallpaper");
                                        }
                                        // The adapter and layout manager are attached before the
                                        // scroll listener is added, and that listener gets the
                                        // same layout manager instance.
                                        adapter = new WallpaperAdapter(wallpapers);
                                        final AutoFitGridLayoutManager newLayoutManager =
                                                new AutoFitGridLayoutManager(this, 160);
                                        ((RecyclerView) binding.recycler).setLayoutManager(newLayoutManager);
                                        ((RecyclerView) binding.recycler).setHasFixedSize(true);
                                        ((RecyclerView) binding.recycler).setAdapter(adapter);
                                        RecyclerHelper.configure(this, (RecyclerView) binding.recycler);
                                        ((RecyclerView) binding.recycler).addOnScrollListener(new ScrollListener(this, newLayoutManager, 0));
                                        // Theme colors: the refresh disc uses the primary color
                                        // and its arrow the on-primary color, so the two contrast.
                                        final int accentColor = EdgeToEdge.resolveColor(this, R.attr.colorPrimary);
                                        final int onAccentColor = EdgeToEdge.resolveColor(this, R.attr.colorOnPrimary);
                                        ((SwipeRefreshLayout) binding.swipeRefresh).setProgressBackgroundColorSchemeColor(accentColor);
                                        ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(onAccentColor);
                                        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new RefreshListener(4, this));
                                        ((MaterialButtonToggleGroup) binding.filterGroup).setSelectionRequired(true);
                                        ((MaterialButtonToggleGroup) binding.filterGroup).addOnButtonCheckedListener(new ToggleListener(0, this));
                                        // Shows the refresh spinner before the first request, so
                                        // progress is visible until onLoadFinished turns it off.
                                        if (!initialLoadStarted) {
                                            initialLoadStarted = true;
                                            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(true);
                                            loadWallpapers();
                                        }
                                        // Registered with this activity as lifecycle owner, so the
                                        // dispatcher drops it when the activity is destroyed.
                                        final ConfigObserver configObserver = new ConfigObserver(this, 0);
                                        getOnBackPressedDispatcher().addCallback(this, configObserver);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message names the view held in
        // missingId.
        FatalError.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The list is emptied and the adapter detached before binding is nulled, since the
        // recycler is reached through binding; after this, onLoadFinished skips its work.
        wallpapers.clear();
        adapter = null;
        ((RecyclerView) binding.recycler).setAdapter(null);
        binding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Up arrow: picks the slide animation and finishes; the item is still passed to super,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadWallpapers() {
        // Does nothing while a request is outstanding, because canLoad stays false until
        // onLoadFinished.
        if (canLoad) {
            canLoad = false;
            final String url;
            // The order comes from the checked filter button: latest and popular map to their own
            // value, and anything else, including the random button, maps to random. Example:
            // categoryId 5, popular checked, offset 0 gives a query ending in
            // cid=5&orderby=popular&offset=0.
            url = "https://images.example/apiV2/api.php?getwallpapersbycategory&cid=" + categoryId +
                    (((MaterialButtonToggleGroup) binding.filterGroup).getCheckedButtonId() == R.id.latest ? "&orderby=latest" : ((MaterialButtonToggleGroup) binding.filterGroup).getCheckedButtonId() == R.id.popular ? "&orderby=popular" : "&orderby=random") +
                    "&offset=" + offset;
            new WallpaperRequest(this).request(url, new ResponseCallback(9, this));
        }
    }

    public final void onLoadFinished() {
        // binding is null after onDestroy, so a load finishing after the screen is gone changes no
        // views and leaves canLoad false.
        if (binding != null) {
            adapter.notifyDataSetChanged();
            ((LinearProgressIndicator) binding.progressBar).setVisibility(View.GONE);
            canLoad = true;
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        }
    }
}
