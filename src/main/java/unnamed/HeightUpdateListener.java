/*
 * Drives one property from each animation frame. The mode given at construction picks the
 * property, and target must match it: a FullscreenImageActivity for 1 or a View for 4. Any other
 * mode does nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.pelsalia.wallpaper.Activity.FullscreenImageActivity;

/** Follows an animator: 1 the full-screen image card's corner radius, 4 a view's height. */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public HeightUpdateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 1:
                ((FullscreenImageActivity) target).imageCard.setRadius((Float) animation.getAnimatedValue());
                break;
            case 4:
                View view = (View) target;
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height get measured and drawn.
                view.requestLayout();
                break;
        }
    }
}
