package handlers;

import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

/** Runs after the interstitial: the wallpaper is loaded and set for the flag. */
public final class ApplyCallback implements Runnable {
    public final WallpaperSaveActivity activity;
    public final int flag;

    public ApplyCallback(WallpaperSaveActivity activity, int flag, int mode) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (activity.binding != null) {
            activity.loadPreviewImage(flag);
        }
    }
}
