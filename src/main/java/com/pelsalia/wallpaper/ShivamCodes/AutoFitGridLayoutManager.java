package com.pelsalia.wallpaper.ShivamCodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.f;

import java.util.ArrayList;

import unnamed.ColumnCountUpdater;
import unnamed.Lane;
import unnamed.RecyclerViewState;

/**
 * A staggered grid whose span count follows the available width, with as many columns of
 * columnWidth pixels as fit and at least one.
 */
public class AutoFitGridLayoutManager extends StaggeredGridLayoutManager {
    public final int columnWidth;

    public AutoFitGridLayoutManager(Context context, int columnWidthDp) {
        // Converted to pixels once, e.g. 180dp at density 2.0 is 360px. The value must be positive
        // because it is used as a divisor below.
        columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnWidthDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void d0(f recycler, RecyclerViewState state) {
        if (n > 0) {
            // Example: an availableWidth of 1000 with a columnWidth of 360 gives 2 spans, and
            // anything below 1 is raised to 1.
            int availableWidth = n - E() - D();
            int newSpanCount = Math.max(1, availableWidth / columnWidth);
            if (newSpanCount != p) {
                // The new count is posted to the main looper, so this layout pass still uses the
                // old count.
                new Handler(Looper.getMainLooper()).post(new ColumnCountUpdater(newSpanCount, 0, AutoFitGridLayoutManager.this));
            }
        }
        T0(recycler, state, true);
    }

    // Smallest completely visible position over all spans
    public final int computeMinStartPosition() {
        int[] span = new int[p];
        for (int i = 0; i < p; i++) {
            Lane lane = q[i];
            boolean w = ((StaggeredGridLayoutManager) lane.owner).w;
            span[i] = (w
                    ? lane.visibleChildPosition(((ArrayList) lane.views).size() - 1, -1, true, false)
                    : lane.visibleChildPosition(0, ((ArrayList) lane.views).size(), true, false));
        }
        // With zero spans the loop is skipped and Integer.MAX_VALUE is returned.
        int min = Integer.MAX_VALUE;
        for (int pos : span) {
            if (min > pos) min = pos;
        }
        return min;
    }
}
