package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsalia.wallpaper.Activity.CategoryActivity;

/** Pull to refresh on the category screen: the wallpapers load again from the first page. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryActivity activity;

    public RefreshListener(int mode, CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.wallpapers.clear();
        activity.adapter.notifyDataSetChanged();
        activity.offset = 0;
        activity.loadWallpapers();
    }
}
