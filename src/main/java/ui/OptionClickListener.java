/*
 * Routes a click to the preview screen's activity, with the mode fixed at construction choosing
 * the action. Setting passes WallpaperManager flags to applyWallpaper, and saving counts a
 * download before loading the full image. Share and favorite act on the wallpaper at the
 * activity's current position.
 */
package ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

import model.Wallpaper;

/**
 * The preview screen's buttons: 0 set lock, 1 set home, 2 set both, 3 save, 4 set live, 5 close
 * and 7 options (the options panel), 6 share, 8 favorite.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final WallpaperSaveActivity activity;
    public final int mode;

    public OptionClickListener(WallpaperSaveActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.applyWallpaper(WallpaperManager.FLAG_LOCK);
                break;
            case 1:
                activity.applyWallpaper(WallpaperManager.FLAG_SYSTEM);
                break;
            case 2:
                // ORing both flags sets home and lock in one call.
                activity.applyWallpaper(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                break;
            case 3:
                // The download count is sent when the save starts, before the image has loaded or
                // been stored.
                activity.sendUpdateCount("&type=download");
                activity.loadFullImage();
                break;
            case 4:
                activity.loadDisplayImage();
                break;
            case 5:
            case 7:
                activity.toggleOptionsPanel();
                break;
            case 6: {
                Wallpaper wallpaper = activity.wallpapers.get(activity.currentPosition);
                // The shared text is the name, a space, then the image address; a wallpaper named
                // Sunset gives "Sunset " followed by its address.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, wallpaper.wallpaperName + " " + wallpaper.getImageUrl());
                activity.startActivity(Intent.createChooser(send, "Share wallpaper"));
                break;
            }
            case 8: {
                // A favorite row is removed; when there was none, the wallpaper is added
                Wallpaper wallpaper = activity.wallpapers.get(activity.currentPosition);
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                // delete returns the number of rows removed, so 0 means the insert adds it; a
                // single click toggles the favorite.
                if (db.delete("favorites", "id=?", new String[]{String.valueOf(wallpaper.id)}) == 0) {
                    db.insert("favorites", null, wallpaper.toValues());
                }
                db.close();
                // The icon is refreshed after the write, so it shows the new state.
                activity.updateFavoriteIcon();
                activity.vibrateDevice();
                break;
            }
        }
    }
}
