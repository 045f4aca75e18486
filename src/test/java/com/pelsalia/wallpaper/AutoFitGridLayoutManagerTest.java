/*
 * Lays out a RecyclerView with an AutoFitGridLayoutManager at set widths. It checks that the span
 * count follows the available width and that computeMinStartPosition reports the first item that
 * is fully on screen.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalia.wallpaper.ShivamCodes.AutoFitGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

    /**
     * Measures and lays out at an exact width and a fixed height of 300px, then drains the main
     * looper so any posted layout work finishes.
     */
    private static void layout(RecyclerView recycler, int width) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, width, 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spanCountFollowsWidthAndMinStartIsFirstCompletelyVisible() {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        // 360dp columns at the default density of 1.0 are 360px wide.
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(recycler.getContext(), 360);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // Cells are 100px tall, so the 300px-high list shows three full rows.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                // Forty items give enough rows to scroll to position 10 with rows still left below
                // it.
                return 40;
            }
        });

        layout(recycler, 1000);
        // 1000px fits two whole 360px columns, since 1000 / 360 = 2.
        assertEquals(2, manager.getSpanCount());
        // The new span count takes effect from the next layout pass
        layout(recycler, 1000);
        // Unscrolled, item 0 is the first completely visible item.
        assertEquals(0, manager.computeMinStartPosition());

        manager.scrollToPositionWithOffset(10, 0);
        layout(recycler, 1000);
        // After item 10 is scrolled to the top, it is the first completely visible item.
        assertEquals(10, manager.computeMinStartPosition());

        // At 300px not even one 360px column fits, yet the span count stays at 1.
        layout(recycler, 300);
        assertEquals(1, manager.getSpanCount());
    }
}
