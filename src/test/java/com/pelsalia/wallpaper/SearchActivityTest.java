/*
 * Runs searches in SearchActivity against the local API server by typing into the search field and
 * firing the IME search action, the path a keyboard's search key takes. Each search waits on
 * canLoad, then compares the results list, the adapter's item count and the visibility of the
 * empty-state animation.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pelsalia.wallpaper.Activity.SearchActivity;

import model.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final TestApi api = new TestApi();

    private static SearchActivity search(String query) throws Exception {
        // A fresh activity per call, so no results carry over between tests.
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        activity.binding.searchInput.setText(query);
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.waitFor(() -> activity.canLoad);
        return activity;
    }

    @Test
    public void typedQueryShowsTheMatchingWallpapers() throws Exception {
        // The typed text keeps its surrounding spaces; the five results must still all contain
        // "blue", ignoring case.
        SearchActivity activity = search("  blue ");
        assertEquals(5, activity.results.size());
        for (Object result : activity.results) {
            assertTrue(((Wallpaper) result).wallpaperName.toLowerCase().contains("blue"));
        }
        // The adapter count must equal the results size, so the grid shows this same list.
        assertEquals(5, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.animationView.getVisibility());
    }

    @Test
    public void queryWithoutMatchesShowsTheEmptyState() throws Exception {
        SearchActivity activity = search("nothing like this");
        assertEquals(0, activity.results.size());
        // Zero results must bring up the empty-state animation, which is GONE when results exist.
        assertEquals(View.VISIBLE, activity.binding.animationView.getVisibility());
    }

    @Test
    public void aNewSearchReplacesTheResults() throws Exception {
        // The first search uses an empty query; the second, on the same activity, must leave
        // exactly one result in both the list and the adapter, so new results replace the old ones
        // instead of being appended.
        SearchActivity activity = search("");
        activity.binding.searchInput.setText("sky");
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.waitFor(() -> activity.canLoad);
        assertEquals(1, activity.results.size());
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }
}
