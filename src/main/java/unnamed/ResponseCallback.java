/*
 * Receives the Volley result of one wallpaper page request for the category screen. A success
 * appends the parsed wallpapers to the activity's list. A parsed page, an unreadable page and a
 * network error all end in onLoadFinished.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelsalia.wallpaper.Activity.CategoryActivity;

import org.json.JSONException;

import model.Wallpaper;

/** The category screen's page of wallpapers from the API; a failure also ends the load, so canLoad comes back. */
public final class ResponseCallback implements Response.Listener<String>, Response.ErrorListener {
    public final CategoryActivity activity;

    public ResponseCallback(int mode, CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Wallpapers are added only while the activity still has its binding.
        if (activity.binding != null) {
            try {
                activity.wallpapers.addAll(Wallpaper.listFrom(response));
            } catch (JSONException e) {
                Log.e("CategoryActivity", "Unreadable wallpapers", e);
            }
        }
        // This call sits outside the try, so an unreadable page still ends the load.
        activity.onLoadFinished();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CategoryActivity", "Wallpapers not loaded", error);
        activity.onLoadFinished();
    }
}
