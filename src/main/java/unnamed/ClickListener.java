package unnamed;

import android.app.Activity;
import android.view.View;

/** Closes the screen; mode 0 is its image, 1 its close icon. */
public final class ClickListener implements View.OnClickListener {
    public final Activity activity;

    public ClickListener(Activity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
