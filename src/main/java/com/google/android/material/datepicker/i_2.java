package com.google.android.material.datepicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalia.wallpaper.Activity.SearchActivity;

/** The search grid's paging: near its end, the next page of results is asked for. */
public final class i_2 extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;
    public final GridLayoutManager layoutManager;

    public i_2(int mode, SearchActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && activity.canLoad && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
            activity.offset = activity.results.size();
            activity.searchWallpapers();
        }
    }
}
