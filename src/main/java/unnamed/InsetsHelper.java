/*
 * Forwards to ToolbarHelper.applyWindowInsets, which pads the view by the system bars: at the top
 * when top is true, otherwise at the bottom.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import v4.ToolbarHelper;

/** Another name for ToolbarHelper.applyWindowInsets. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void apply(Activity activity, View view, boolean top) {
        ToolbarHelper.applyWindowInsets(activity, view, top);
    }
}
