package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelsalia.wallpaper.R;

/**
 * Holds the app's one Volley request queue, and sends the API hosts that the code names to the
 * address in the "api_base_url" preference (default: the api_base_url string), where the API
 * stand-in answers (README).
 */
public final class NetworkManager {
    public static RequestQueue requestQueue;

    public final String baseUrl;

    public NetworkManager(Context context, int mode) {
        synchronized (NetworkManager.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        baseUrl = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getString("api_base_url", context.getString(R.string.api_base_url));
    }

    /** For example https://api.example/apiV2/api.php?x becomes http://localhost:8080/apiV2/api.php?x. */
    public String resolve(String url) {
        return url.replaceFirst("^https://(images\\.example|api\\.example|api\\.backdrop\\.example)/", baseUrl);
    }
}
