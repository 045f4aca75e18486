package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Draws the bitmap that "Set as Live" stored, scaled to the surface's height and shifted sideways
 * with the home screen's scroll offset; a plain fill while none is stored.
 */
public final class ParallaxWallpaperEngine extends WallpaperService.Engine {
    public final WallpaperService service;
    public Bitmap bitmap;
    public SurfaceHolder holder;
    public float xOffset = 0.5f;

    public ParallaxWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
    }

    /** Where the preview screen stores the bitmap for this wallpaper. */
    public static File bitmapFile(Context context) {
        return new File(context.getFilesDir(), "live_wallpaper.png");
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.holder = holder;
        bitmap = BitmapFactory.decodeFile(bitmapFile(service).getPath());
        draw();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            draw();
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                 int yPixelOffset) {
        this.xOffset = xOffset;
        draw();
    }

    public void draw() {
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            if (bitmap != null) {
                // As wide as the height makes it; the part beyond the screen pans from left (0) to right (1)
                float width = bitmap.getWidth() * (float) canvas.getHeight() / bitmap.getHeight();
                float left = -xOffset * Math.max(0, width - canvas.getWidth());
                canvas.drawBitmap(bitmap, null, new RectF(left, 0, left + width, canvas.getHeight()), null);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
