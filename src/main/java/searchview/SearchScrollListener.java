/*
 * Runs on each scroll of the search grid. When the grid moves down, the activity's canLoad is set,
 * and the end is near, it sets the activity's offset to the number of results held and calls
 * searchWallpapers.
 */
package searchview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalia.wallpaper.Activity.SearchActivity;

/** The search grid's paging: near its end, the next page of results is asked for. */
public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;
    public final GridLayoutManager layoutManager;

    public SearchScrollListener(int mode, SearchActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 20 items, loading starts once item 16 is the last visible; upward or zero scrolls
        // (dy <= 0) never load.
        if (dy > 0 && activity.canLoad && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
            activity.offset = activity.results.size();
            activity.searchWallpapers();
        }
    }
}
