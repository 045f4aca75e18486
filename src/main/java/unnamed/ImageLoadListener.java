/*
 * A Glide request listener that hides the given loading indicator on both outcomes, so a failed
 * load does not leave it showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides the loading indicator when the image load ends, either way. */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final View indicator;

    public ImageLoadListener(int mode, View indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        indicator.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its usual failure handling, such as an error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        indicator.setVisibility(View.GONE);
        // Returning false lets Glide still put the drawable into the target; true would mean this
        // listener had handled it.
        return false;
    }
}
