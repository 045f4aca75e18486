/*
 * A Glide target that sets a loaded drawable as the main activity's toolbar logo. It has no view
 * of its own, so the image is loaded at its original size.
 */
package components;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelsalia.wallpaper.Activity.MainActivity;

/** Puts the loaded app icon on the main screen's toolbar. */
public final class ToolbarIconTarget extends CustomTarget<Drawable> {
    public final MainActivity activity;

    public ToolbarIconTarget(int mode, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable icon, Transition<? super Drawable> transition) {
        // A load that finishes after binding is cleared is dropped.
        if (activity.binding != null) {
            activity.binding.toolbar.setLogo(icon);
        }
    }

    /**
     * Nothing to release: the logo already set stays in place when Glide clears the request.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
