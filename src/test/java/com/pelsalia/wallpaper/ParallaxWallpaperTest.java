/*
 * Checks that ParallaxWallpaperEngine draws a stored bitmap scaled to the surface height and
 * shifted by the home-screen x offset. The test writes a PNG to the file the engine reads and
 * sizes the engine with a fake SurfaceHolder whose canvas records each drawBitmap destination. It
 * then sends two offset changes and checks the recorded rectangles.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.pelsalia.wallpaper.Live.ParallaxWallpaper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ParallaxWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class ParallaxWallpaperTest {

    /** A 1080x1920 surface whose canvas records where bitmaps are drawn. */
    static final class RecordingHolder implements SurfaceHolder {
        /**
         * Destination rectangles in call order; each is copied because the caller may reuse its
         * RectF.
         */
        final List<RectF> drawn = new ArrayList<>();
        /**
         * Only size and drawBitmap are overridden; any other drawing goes to the plain Canvas and
         * is not recorded.
         */
        final Canvas canvas = new Canvas() {
            @Override
            public int getWidth() {
                return 1080;
            }

            @Override
            public int getHeight() {
                return 1920;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn.add(new RectF(dst));
            }
        };

        /**
         * Every lock returns the same recording canvas, so all frames land in one drawn list.
         */
        @Override public Canvas lockCanvas() { return canvas; }
        @Override public Canvas lockCanvas(Rect dirty) { return canvas; }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 1080, 1920); }
        @Override public android.view.Surface getSurface() { return null; }
    }

    @Test
    public void storedBitmapPansWithTheHomeScreenOffset() throws Exception {
        ParallaxWallpaper service = Robolectric.setupService(ParallaxWallpaper.class);
        // bitmapFile(service) is the path the engine loads from; the PNG is written before the
        // engine is created and sized.
        try (FileOutputStream out = new FileOutputStream(ParallaxWallpaperEngine.bitmapFile(service))) {
            // A 1080x960 blank bitmap scaled to the 1920-high surface becomes 1080 × 1920 / 960 =
            // 2160 wide, leaving 1080 pixels to pan across.
            Bitmap.createBitmap(1080, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) service.onCreateEngine();
        RecordingHolder holder = new RecordingHolder();
        // This surface change records the first draw at index 0, so the two offset draws are
        // indexes 1 and 2.
        engine.onSurfaceChanged(holder, 0, 1080, 1920);
        // x offsets 0 then 1 with a step of 0.25, the first and last of five home-screen pages.
        engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
        engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);

        // Scaled to the height, the bitmap is 2160 wide: offset 0 shows its left part, 1 its right part
        RectF left = holder.drawn.get(1);
        RectF right = holder.drawn.get(2);
        // The left edge is -(2160 - 1080) × x: 0 for x = 0 and -1080 for x = 1; the 1-pixel
        // tolerance absorbs rounding.
        assertEquals(2160f, left.width(), 1f);
        assertEquals(0f, left.left, 1f);
        assertEquals(-1080f, right.left, 1f);
    }
}
