/*
 * Drives CategoryActivity against the local API server that the TestApi rule starts and points the
 * app at. It checks the toolbar title, the latest-first order, paging, the switch to another
 * filter and the tap that opens the preview. Each step waits on the activity's canLoad flag
 * through TestApi.waitFor, which idles the main looper until the condition holds, so answers
 * arriving on network threads are applied before any assertion runs.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelsalia.wallpaper.Activity.CategoryActivity;
import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

import java.util.List;

import model.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Rule
    public final TestApi api = new TestApi();

    @SuppressWarnings("unchecked")
    private static List<Wallpaper> shown(CategoryActivity activity) {
        return activity.wallpapers;
    }

    @Test
    public void listsOrdersPagesAndOpensTheCategory() throws Exception {
        // ID selects category 27 and NAME feeds the title, which is expected to read NAME followed
        // by " Wallpaper".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("ID", 27).putExtra("NAME", "Minimal");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        TestApi.waitFor(() -> activity.canLoad);
        assertEquals("Minimal Wallpaper", activity.binding.toolbar.getTitle().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        List<Wallpaper> latest = shown(activity);
        assertEquals(10, latest.size());
        // Every item must belong to category 27, and ids must strictly fall from one item to the
        // next (latest first); the i == 0 case skips the comparison for the first item, which has
        // no predecessor.
        for (int i = 0; i < latest.size(); i++) {
            assertEquals(27, latest.get(i).catId);
            assertTrue(i == 0 || latest.get(i - 1).id > latest.get(i).id);
        }

        // Near the end of the grid the next page follows: category 27 holds 12
        activity.binding.recycler.scrollBy(0, 5000);
        // 12 is the first page of 10 plus the 2 left on the second page; waiting on canLoad as
        // well ensures the second load has fully finished.
        TestApi.waitFor(() -> activity.canLoad && shown(activity).size() == 12);

        // Another filter starts again from the first page, in its order
        activity.findViewById(R.id.popular).performClick();
        TestApi.waitFor(() -> activity.canLoad);
        List<Wallpaper> popular = shown(activity);
        assertEquals(10, popular.size());
        // Views may tie but never rise down the list, so the popular filter must sort by views,
        // highest first.
        for (int i = 1; i < popular.size(); i++) {
            assertTrue(popular.get(i - 1).views >= popular.get(i).views);
        }

        // A tap opens the preview on the tapped wallpaper of the shown list
        activity.binding.recycler.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.binding.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSaveActivity.class.getName(), preview.getComponent().getClassName());
        // The default of -1 makes a missing currentPosition extra fail instead of passing as 0.
        assertEquals(1, preview.getIntExtra("currentPosition", -1));
    }
}
