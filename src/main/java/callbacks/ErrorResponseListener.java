/*
 * A Volley error listener that passes the failure's text to a CountUpdateHandler, which logs it
 * under its count type; nothing is retried or shown.
 */
package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import handlers.CountUpdateHandler;

import network.NetworkManager;

/** A count update that failed. */
public final class ErrorResponseListener implements Response.ErrorListener {
    public final CountUpdateHandler handler;

    public ErrorResponseListener(int mode, NetworkManager networkManager, CountUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.log("failed (" + error + ")");
    }
}
