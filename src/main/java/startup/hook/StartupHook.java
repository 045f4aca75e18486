package startup.hook;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Edge to edge: the content is laid out behind the system bars, which ToolbarHelper pads for. */
public final class StartupHook {
    private StartupHook() {
    }

    public static void apply(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
