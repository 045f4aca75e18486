/*
 * Receives the bitmap Glide loads for the preview screen's current wallpaper and acts on it
 * according to mode. Both callbacks do nothing when the activity's binding is null; otherwise they
 * hide the progress indicator first. Every failure, whether loading the bitmap or acting on it,
 * ends in a toast.
 */
package ui;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;
import com.pelsalia.wallpaper.Live.ParallaxWallpaper;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ParallaxWallpaperEngine;

/**
 * A bitmap of the current wallpaper for the preview screen: 0 the full image, saved to the
 * device's pictures; 1 the display-size image, stored for the parallax live wallpaper, whose
 * chooser then opens; 2 (PreviewLoadListener) set through WallpaperManager for its flag.
 */
public class ImageLoadListener extends CustomTarget<Bitmap> {
    public final WallpaperSaveActivity activity;
    public final int mode;
    /**
     * Not final, so PreviewLoadListener can set it after calling super(); modes 0 and 1 never read
     * it.
     */
    public int flag;

    public ImageLoadListener(WallpaperSaveActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (activity.binding == null) {
            return;
        }
        activity.setProgressVisible(false);
        try {
            switch (mode) {
                case 0:
                    String name = activity.wallpapers.get(activity.currentPosition).wallpaperName;
                    // insertImage returns null when the image was not stored; throwing turns that
                    // into the shared failure toast.
                    if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, name) == null) {
                        throw new IOException("not saved");
                    }
                    activity.showToast("Wallpaper saved to Pictures");
                    break;
                case 1:
                    // try-with-resources closes the file even when compress fails; quality 100 has
                    // no effect for PNG, which is lossless.
                    try (FileOutputStream out = new FileOutputStream(ParallaxWallpaperEngine.bitmapFile(activity))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // The file is fully written before the live wallpaper chooser for
                    // ParallaxWallpaper opens; the user still has to confirm there.
                    activity.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, ParallaxWallpaper.class)));
                    activity.showToast("Choose the live wallpaper to set it");
                    break;
                case 2:
                    // A null crop uses the whole bitmap; the flag chooses the home screen, the
                    // lock screen or both.
                    WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, flag);
                    activity.showToast("Wallpaper applied");
                    break;
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well, for example an index out of range for
            // currentPosition, so each path ends in a toast.
            activity.showToast("Failed: " + e.getMessage());
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (activity.binding != null) {
            activity.setProgressVisible(false);
            activity.showToast("Could not load the wallpaper");
        }
    }

    /**
     * No reference to the bitmap is kept, so there is nothing to release when Glide clears the
     * target.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
