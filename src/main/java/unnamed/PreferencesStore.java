/*
 * Opens the private "app_preferences" file, which ToolbarHelper and StartupTask also read, so
 * values written through it reach them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, "app_preferences". */
public final class PreferencesStore {
    public final SharedPreferences preferences;

    public PreferencesStore(Context context, int mode) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
