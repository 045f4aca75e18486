/*
 * Uses one listener object for both requests, so the content field must be set before each send
 * and is read in onResponse to choose the parser. Every answer is written into the
 * "app_preferences" store. Nothing else guards against a second request replacing the first while
 * an answer is still pending. On a first run, failures dismiss the loading dialog and show a retry
 * dialog, and its button starts again from the config step.
 */
package helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's config (ad settings and unit ids) and content (the categories) from the API, kept in
 * "app_preferences". On the first run show() loads both behind a dialog, then marks the data
 * loaded and restarts the screen; later runs refresh each quietly.
 */
public final class AppDataDialog implements Response.Listener<String>, Response.ErrorListener {
    public final Activity activity;
    public final boolean firstRun;
    /**
     * Created by show() and replaced by the retry dialog; onResponse and onErrorResponse dismiss
     * it only when firstRun is set.
     */
    public AlertDialog dialog;
    /** Whether the answer awaited is the content (else the config). */
    public boolean content;

    public AppDataDialog(Activity activity, boolean firstRun) {
        this.activity = activity;
        this.firstRun = firstRun;
    }

    public void show() {
        dialog = new MaterialAlertDialogBuilder(activity).setTitle("Getting ready")
                .setMessage("Loading wallpapers and settings...").setCancelable(false).show();
        refreshConfig(activity);
    }

    public void refreshConfig(Activity activity) {
        content = false;
        new ApiClient(activity, 0).get("https://api.example/apiV2/api.php?getconfig", this);
    }

    public void refreshContent(Activity activity) {
        content = true;
        new ApiClient(activity, 0).get("https://api.example/apiV2/api.php?getcategories", this);
    }

    @Override
    public void onResponse(String response) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("app_preferences", Activity.MODE_PRIVATE).edit();
        try {
            if (content) {
                // The body must be a JSON array; parsing and re-serialising it means a malformed
                // body throws here before anything is stored.
                editor.putString("categories", new JSONArray(response).toString());
            } else {
                JSONObject config = new JSONObject(response);
                // Each top-level config key is stored as a string; getString turns numbers and
                // booleans into text, so {"ads":true} stores "true" under "ads".
                for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    editor.putString(key, config.getString(key));
                }
            }
        } catch (JSONException e) {
            // A parse failure takes the same path as a network failure, and the return keeps the
            // partly filled editor from being applied.
            onErrorResponse(new VolleyError(e));
            return;
        }
        editor.apply();
        // On a first run the config answer starts the content request, and only the content answer
        // finishes the setup by setting the loaded flags.
        if (firstRun && !content) {
            refreshContent(activity);
        } else if (firstRun) {
            editor.putBoolean("APP_DATA_LOADED_2", true).putBoolean("IS_APP_OPEN_FIRST_TIME", false).apply();
            dialog.dismiss();
            activity.recreate();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AppDataDialog", "App data not loaded", error);
        if (firstRun && !activity.isFinishing()) {
            dialog.dismiss();
            dialog = new MaterialAlertDialogBuilder(activity).setTitle("No connection")
                    .setMessage("The app's data could not be loaded.").setCancelable(false)
                    .setPositiveButton("Retry", (d, which) -> show()).show();
        }
    }
}
