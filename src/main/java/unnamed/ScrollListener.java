/*
 * Pages the category grid. On a downward scroll that shows one of the last four items, and only
 * while the activity's canLoad is set, it sets offset to the number of wallpapers held and calls
 * loadWallpapers.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalia.wallpaper.Activity.CategoryActivity;
import com.pelsalia.wallpaper.ShivamCodes.AutoFitGridLayoutManager;

/** The category grid's paging: near its end, the next page of wallpapers is asked for. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryActivity activity;
    public final AutoFitGridLayoutManager layoutManager;

    public ScrollListener(CategoryActivity activity, AutoFitGridLayoutManager layoutManager, int mode) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = -1;
        // One last-visible position comes back per span; the largest one is the furthest item on
        // screen.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // For example, with 40 items, loading starts once item 36 or later is visible while
        // scrolling down.
        if (dy > 0 && activity.canLoad && last >= layoutManager.getItemCount() - 4) {
            activity.offset = activity.wallpapers.size();
            activity.loadWallpapers();
        }
    }
}
