/*
 * Forwards its arguments unchanged to ToolbarHelper. apply pads the view by the system bars, at
 * the top when top is true and otherwise at the bottom. resolveColor falls back to black when the
 * attribute gives no colour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import v4.ToolbarHelper;

/** Another name for ToolbarHelper's insets and colours. */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void apply(Activity activity, View view, boolean top) {
        ToolbarHelper.applyWindowInsets(activity, view, top);
    }

    public static int resolveColor(Context context, int attr) {
        return ToolbarHelper.resolveColor(context, attr);
    }
}
