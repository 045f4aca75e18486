/*
 * Sets the save activity's binding.m view to GONE once the animation this listener is attached to
 * finishes, which also removes it from layout.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

/** After the closing reveal, the options panel is hidden. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final WallpaperSaveActivity activity;

    public AnimationEndListener(int mode, WallpaperSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that ends after binding is cleared changes nothing.
        if (activity.binding != null) {
            activity.binding.m.setVisibility(View.GONE);
        }
    }
}
