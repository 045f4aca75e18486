package helper;

import android.content.Context;

import com.android.volley.Response;

import network.ApiRequest;
import network.NetworkManager;

/** GETs a URL of the API; one callback hears both the answer and the failure. */
public final class ApiClient {
    public final NetworkManager networkManager;

    public ApiClient(Context context, int mode) {
        networkManager = new NetworkManager(context, mode);
    }

    public <T extends Response.Listener<String> & Response.ErrorListener> void get(String url, T callback) {
        NetworkManager.requestQueue.add(new ApiRequest(networkManager, url, callback, callback));
    }
}
