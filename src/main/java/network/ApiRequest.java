package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A GET of the API, sent where the NetworkManager points the API hosts. */
public final class ApiRequest extends StringRequest {
    public ApiRequest(NetworkManager networkManager, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener) {
        super(Method.GET, networkManager.resolve(url), listener, errorListener);
    }
}
