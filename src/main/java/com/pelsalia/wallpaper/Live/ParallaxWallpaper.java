/*
 * Wallpaper service whose only work is to create a ParallaxWallpaperEngine, bound to this service,
 * whenever the system asks for an engine.
 */
package com.pelsalia.wallpaper.Live;

import android.service.wallpaper.WallpaperService;

import unnamed.ParallaxWallpaperEngine;

public class ParallaxWallpaper extends WallpaperService {
    public static final int defaultMode = 0;

    @Override
    public final Engine onCreateEngine() {
        return new ParallaxWallpaperEngine(this);
    }
}
