/*
 * Checks that a GET sent through ApiClient that fails with an HTTP error reaches the error
 * listener with its status code.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public final TestApi api = new TestApi();

    /**
     * One object serves as both Volley listeners and records whichever of them is called.
     */
    static final class Callback implements Response.Listener<String>, Response.ErrorListener {
        String response;
        VolleyError error;

        @Override
        public void onResponse(String response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }
    }

    private Callback get(String url) throws Exception {
        Callback callback = new Callback();
        new ApiClient(RuntimeEnvironment.getApplication(), 0).get(url, callback);
        // Polls until either field is set; waitFor fails the test with "timed out" if neither
        // arrives.
        TestApi.waitFor(() -> callback.response != null || callback.error != null);
        return callback;
    }

    @Test
    public void failingRequestReachesTheErrorListener() throws Exception {
        // An unknown action is expected to end at the error listener with a 404, readable from
        // networkResponse.
        Callback callback = get("https://api.example/apiV2/api.php?nosuchaction");
        assertNotNull(callback.error);
        assertEquals(404, callback.error.networkResponse.statusCode);
    }
}
