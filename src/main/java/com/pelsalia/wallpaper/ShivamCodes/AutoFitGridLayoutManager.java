/*
 * Vertical staggered grid that derives its span count from the available width: on each layout
 * pass it divides the width inside padding by a fixed column width and, when that differs from the
 * current count, posts the new count to the main thread. It also reports the first fully visible
 * position across all spans.
 */
package com.pelsalia.wallpaper.ShivamCodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.ColumnCountUpdater;

public class AutoFitGridLayoutManager extends StaggeredGridLayoutManager {
    public final int columnWidth;

    public AutoFitGridLayoutManager(Context context, int columnWidthDp) {
        super(1, VERTICAL);
        // Given in dp and converted once to pixels; it must come to at least 1 px, because layout
        // divides by it.
        columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnWidthDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getWidth() > 0) {
            int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            // For 1080 px width, 24 px padding on each side and 420 px columns: 1032 / 420 = 2
            // spans; the max keeps at least one span on narrow screens.
            int newSpanCount = Math.max(1, availableWidth / columnWidth);
            if (newSpanCount != getSpanCount()) {
                // Posted rather than applied now, so this pass still lays out with the old count.
                new Handler(Looper.getMainLooper()).post(new ColumnCountUpdater(newSpanCount, 0, AutoFitGridLayoutManager.this));
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    // Smallest completely visible position over all spans
    public final int computeMinStartPosition() {
        // A span with no fully visible item reports -1, so the result can be -1.
        int[] span = findFirstCompletelyVisibleItemPositions(null);
        int min = Integer.MAX_VALUE;
        for (int pos : span) {
            if (min > pos) min = pos;
        }
        return min;
    }
}
