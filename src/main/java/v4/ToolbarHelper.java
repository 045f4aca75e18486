package v4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.MaterialColors;

/** Window insets, theme colours and the saved theme choices, shared by the screens. */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /** Pads the view by the system bars: at the top when top is true (content below the status bar), else at the bottom. */
    public static void applyWindowInsets(Activity activity, View view, boolean top) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, top ? bars.top : 0, bars.right, top ? 0 : bars.bottom);
            return insets;
        });
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return MaterialColors.getColor(context, attr, Color.BLACK);
    }

    /** Dynamic colours when the "dynamicColor" preference is on; call before the activity's views are made. */
    public static void applyTheme(Activity activity) {
        if (preferences(activity).getBoolean("dynamicColor", false)) {
            DynamicColors.applyToActivityIfAvailable(activity);
        }
    }

    /** "themeMode": 0 follows the system, 1 day, 2 night. */
    public static void applyNightMode(Activity activity) {
        int themeMode = preferences(activity).getInt("themeMode", 0);
        AppCompatDelegate.setDefaultNightMode(themeMode == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                : themeMode == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
