package unnamed;

import java.util.List;

import model.Wallpaper;

/** The category screen's name for the wallpaper grid adapter. */
public final class WallpaperAdapter extends adapter.WallpaperAdapter {
    public WallpaperAdapter(List<Wallpaper> wallpapers) {
        super(wallpapers);
    }
}
