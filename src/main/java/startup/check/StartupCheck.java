package startup.check;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelsalia.wallpaper.Activity.CategoryActivity;
import com.pelsalia.wallpaper.Activity.SearchActivity;
import com.pelsalia.wallpaper.ShivamCodes.Activity.SettingsActivity;

/**
 * Acts on a tapped push message: its "url" opens in the browser, else its "screen" ("search",
 * "settings", or "category" with the category id in "data") opens.
 */
public final class StartupCheck {
    private StartupCheck() {
    }

    /** The extras that MyFirebaseMessagingService puts on the main screen's intent, used once. */
    public static void process(Activity activity) {
        Intent intent = activity.getIntent();
        open(activity, intent.getStringExtra("screen"), intent.getStringExtra("data"), intent.getStringExtra("url"));
        intent.removeExtra("screen");
        intent.removeExtra("data");
        intent.removeExtra("url");
    }

    public static void open(Activity activity, String screen, String data, String url) {
        if (url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if ("search".equals(screen)) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        } else if ("settings".equals(screen)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if ("category".equals(screen) && data != null && data.matches("\\d+")) {
            activity.startActivity(new Intent(activity, CategoryActivity.class).putExtra("ID", Integer.parseInt(data)));
        }
    }
}
