/*
 * Passes each answer body, unchanged, to the handler's log method.
 */
package response;

import com.android.volley.Response;

import handlers.CountUpdateHandler;

/** The API's answer to a count update. */
public final class ResponseListener implements Response.Listener<String> {
    public final CountUpdateHandler handler;

    public ResponseListener(int mode, CountUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        handler.log(response);
    }
}
