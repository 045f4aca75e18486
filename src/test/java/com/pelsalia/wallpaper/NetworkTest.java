package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiClient;

import java.util.List;

import model.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public final TestApi api = new TestApi();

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
        TestApi.waitFor(() -> callback.response != null || callback.error != null);
        return callback;
    }

    @Test
    public void categoryPageComesBackFilteredOrderedAndPaged() throws Exception {
        Callback first = get("https://images.example/apiV2/api.php?getwallpapersbycategory&cid=27&orderby=popular&offset=0");
        List<Wallpaper> page = Wallpaper.listFrom(first.response);
        assertEquals(10, page.size());
        for (int i = 0; i < page.size(); i++) {
            assertEquals(27, page.get(i).catId);
            assertTrue(i == 0 || page.get(i - 1).views >= page.get(i).views);
        }
        // Category 27 holds 12 wallpapers: the second page holds the last two, continuing the order
        List<Wallpaper> second = Wallpaper.listFrom(get("https://images.example/apiV2/api.php?getwallpapersbycategory&cid=27&orderby=popular&offset=10").response);
        assertEquals(2, second.size());
        assertTrue(page.get(9).views >= second.get(0).views);
    }

    @Test
    public void failingRequestReachesTheErrorListener() throws Exception {
        Callback callback = get("https://api.example/apiV2/api.php?nosuchaction");
        assertNotNull(callback.error);
        assertEquals(404, callback.error.networkResponse.statusCode);
    }
}
