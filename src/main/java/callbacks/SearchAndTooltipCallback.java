/*
 * One class serves two callers, told apart by which interface is called: as a Runnable it clears
 * the "shownTTS" flag, and as a Volley listener it appends parsed search results to the
 * SearchActivity's list. Both the success and failure paths end in showResults, which refreshes
 * the grid, hides the spinner and refresh indicator, and sets canLoad back to true.
 */
package callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelsalia.wallpaper.Activity.SearchActivity;

import org.json.JSONException;

import model.Wallpaper;

/**
 * 23: the search screen's answer from the API (also its failure, so that canLoad comes back).
 * 24: the preview screen's tooltips have all been shown, so "shownTTS" is stored false.
 */
public final class SearchAndTooltipCallback implements Runnable, Response.Listener<String>, Response.ErrorListener {
    public final int mode;
    public final Context owner;

    public SearchAndTooltipCallback(int mode, Context owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("shownTTS", false).apply();
    }

    @Override
    public void onResponse(String response) {
        // owner must be a SearchActivity on the listener paths; any other context makes the cast
        // throw.
        SearchActivity activity = (SearchActivity) owner;
        if (activity.binding != null) {
            try {
                // Results are appended, so earlier pages stay; a bad answer adds nothing but still
                // reaches showResults, so the screen leaves its loading state.
                activity.results.addAll(Wallpaper.listFrom(response));
            } catch (JSONException e) {
                Log.e("SearchActivity", "Unreadable search answer", e);
            }
        }
        showResults(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SearchActivity", "Search failed", error);
        showResults((SearchActivity) owner);
    }

    private static void showResults(SearchActivity activity) {
        // Null after onDestroy: a late answer changes nothing
        if (activity.binding == null) {
            return;
        }
        // Notifies whatever adapter the grid holds now, so the appended results are drawn.
        activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        activity.binding.progressIndicator.setVisibility(View.GONE);
        // The empty-state animation shows only when the whole list, earlier pages included, is
        // still empty after this answer.
        activity.binding.animationView.setVisibility(activity.results.isEmpty() ? View.VISIBLE : View.GONE);
        activity.binding.swipeRefreshLayout.setRefreshing(false);
        activity.canLoad = true;
    }
}
