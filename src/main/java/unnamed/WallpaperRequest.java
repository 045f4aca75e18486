/*
 * Each call hands the url to the get method of a new ApiClient. The callback must be both a Volley
 * success listener and an error listener, as ResponseCallback is.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import helper.ApiClient;

/** Another name for ApiClient.get. */
public final class WallpaperRequest {
    public final Context context;

    public WallpaperRequest(Context context) {
        this.context = context;
    }

    public <T extends Response.Listener<String> & Response.ErrorListener> void request(String url, T callback) {
        new ApiClient(context, 0).get(url, callback);
    }
}
