/*
 * Wallpaper service that gives the system a new AutoWallpaperEngine, bound to this service, for
 * each engine it requests.
 */
package com.pelsalia.wallpaper.Auto;

import android.service.wallpaper.WallpaperService;

import unnamed.AutoWallpaperEngine;

public class AutoWallpaper extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        return new AutoWallpaperEngine(this);
    }
}
