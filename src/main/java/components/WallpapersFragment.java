/*
 * Fills a grid with wallpapers, either paged from the API in the order given as the fragment's
 * argument or read from the favorites table. The loading flag guards the API path: load() sends at
 * most one request at a time, with an offset equal to the items held, and onResponse or
 * onErrorResponse clears the flag. The same list object backs the WallpaperAdapter, so it is
 * changed in place and the recycler's current adapter, which may be the native-ad wrapper, is
 * notified.
 */
package components;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import adapter.WallpaperAdapter;

import ads.RecyclerViewHelper;

import database.WallpaperDatabaseHelper;

import helper.ApiClient;

import java.util.ArrayList;

import model.Wallpaper;

import org.json.JSONException;

/**
 * A main page's grid: the API's wallpapers in the page's order ("latest", "popular", "random"), a
 * page more near its end; or, for FAVORITES, the favorites table, read again whenever it shows.
 */
public final class WallpapersFragment extends Fragment implements Response.Listener<String>, Response.ErrorListener {
    public static final String FAVORITES = "favorites";

    /**
     * Belongs to the fragment rather than its view, so a rebuilt view shows a non-empty list again
     * without a first load.
     */
    public final ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public RecyclerView recycler;
    /**
     * True from the moment a request is sent until its answer or error arrives.
     */
    public boolean loading;

    public static WallpapersFragment of(String order) {
        WallpapersFragment fragment = new WallpapersFragment();
        Bundle arguments = new Bundle();
        arguments.putString("order", order);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String order() {
        return requireArguments().getString("order");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recycler = new RecyclerView(requireContext());
        // The column count comes from the stored wallpaper_column_count, or 2 when unset.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(),
                requireContext().getSharedPreferences("app_preferences", 0).getInt("wallpaper_column_count", 2));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new WallpaperAdapter(wallpapers));
        // Must follow setAdapter, since the ad helper wraps the adapter already set; afterwards
        // recycler.getAdapter() may be the wrapper, which relays notifyDataSetChanged.
        RecyclerViewHelper.setup(requireActivity(), recycler);
        // Favorites get neither paging nor a first load; onResume fills them.
        if (!FAVORITES.equals(order())) {
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires only on downward scrolls once the last visible position is within 4 of
                    // the end; e.g. with 20 cells, reaching position 16 loads more. The count
                    // includes ad cells when the adapter is wrapped.
                    if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                        load();
                    }
                }
            });
            if (wallpapers.isEmpty()) {
                load();
            }
        }
        return recycler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so changes made on other screens appear; clearing first stops
        // rows from doubling.
        if (FAVORITES.equals(order())) {
            wallpapers.clear();
            wallpapers.addAll(new WallpaperDatabaseHelper(requireContext()).favorites());
            // recycler is set in onCreateView, which runs before onResume.
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    public void load() {
        // Further scroll events while a request is out do nothing; without the flag the same
        // offset would be asked for many times.
        if (!loading) {
            loading = true;
            // The offset is the current size, e.g. 40 held items ask for the page starting at 40.
            new ApiClient(requireContext(), 0).get("https://images.example/apiV2/api.php?getwallpapers&orderby=" + order()
                    + "&offset=" + wallpapers.size(), this);
        }
    }

    @Override
    public void onResponse(String response) {
        // Cleared before parsing, so even a bad answer lets the next scroll try again.
        loading = false;
        try {
            wallpapers.addAll(Wallpaper.listFrom(response));
        } catch (JSONException e) {
            Log.e("WallpapersFragment", "Unreadable wallpapers", e);
        }
        // Notifies even after a parse failure, when nothing was added.
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the flag is reset; the next downward scroll near the end asks again.
        loading = false;
        Log.e("WallpapersFragment", "Wallpapers not loaded", error);
    }
}
