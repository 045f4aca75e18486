/*
 * Checks the set-wallpaper and favorite actions of WallpaperSaveActivity, using category 1 from
 * the local API server and native graphics so bitmaps hold real pixels. open stores the category
 * list through WallpaperDatabaseHelper.setCurrentWallpapers and then starts the activity at a
 * currentPosition. category1 fetches the same list straight over HTTP, which also shows the
 * server's sets count before and after.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

import database.WallpaperDatabaseHelper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import model.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperSaveActivityTest {
    @Rule
    public final TestApi api = new TestApi();

    private List<Wallpaper> category1() throws Exception {
        // The first page, offset 0, in latest order, as the activity's list is built from.
        try (InputStream in = new URL(api.base + "/apiV2/api.php?getwallpapersbycategory&cid=1&orderby=latest&offset=0").openStream()) {
            return Wallpaper.listFrom(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private WallpaperSaveActivity open(int position) throws Exception {
        // The list is stored before the activity is built, since the position refers to this list.
        new WallpaperDatabaseHelper(RuntimeEnvironment.getApplication()).setCurrentWallpapers(category1());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSaveActivity.class).putExtra("currentPosition", position);
        return Robolectric.buildActivity(WallpaperSaveActivity.class, intent).setup().get();
    }

    @Test
    public void setHomeSetsTheCurrentPageAndCountsTheSet() throws Exception {
        WallpaperSaveActivity activity = open(1);
        Wallpaper shown = activity.wallpapers.get(1);
        // The server's count before the click, compared after it.
        int sets = category1().get(1).sets;

        activity.binding.f.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // First wait: a bitmap reaches the home-screen slot.
        TestApi.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Second wait: the server's sets for the same item rises by exactly one. BooleanSupplier
        // cannot throw checked exceptions, so fetch errors become AssertionError.
        TestApi.waitFor(() -> {
            try {
                return category1().get(1).sets == sets + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap page;
        try (InputStream in = new URL(shown.getImageUrl()).openStream()) {
            page = BitmapFactory.decodeStream(in);
        }
        // The set bitmap may be scaled or cropped, so a colour is compared instead of sizes.
        assertEquals(page.getPixel(0, 0), set.getPixel(set.getWidth() / 2, set.getHeight() / 2));
        // Only the home screen may change; the lock screen stays without a bitmap.
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void favoriteTogglesTheRowAndTheIcon() throws Exception {
        WallpaperSaveActivity activity = open(0);
        int id = activity.wallpapers.get(0).id;
        // The first click must add a favorites row and show ic_heart_full; the second must remove
        // the row and show ic_heart_empty.
        activity.binding.e.performClick();
        assertEquals(1, favorites(id));
        assertEquals(R.drawable.ic_heart_full, shadowOf(activity.binding.e.getDrawable()).getCreatedFromResId());
        activity.binding.e.performClick();
        assertEquals(0, favorites(id));
        assertEquals(R.drawable.ic_heart_empty, shadowOf(activity.binding.e.getDrawable()).getCreatedFromResId());
    }

    /**
     * Counts favorites rows with this id: 1 while favorited, 0 otherwise.
     */
    private static int favorites(int id) {
        try (Cursor cursor = new WallpaperDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM favorites WHERE id=?", new String[]{String.valueOf(id)})) {
            return cursor.getCount();
        }
    }
}
