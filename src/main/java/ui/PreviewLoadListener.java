package ui;

import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

/** The screen-size bitmap, set through WallpaperManager for the flag (home, lock or both). */
public final class PreviewLoadListener extends ImageLoadListener {
    public PreviewLoadListener(WallpaperSaveActivity activity, int flag) {
        super(activity, 2);
        this.flag = flag;
    }
}
