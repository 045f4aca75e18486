package com.pelsalia.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Test helper: the API stand-in on a free loopback port, with the app's setting pointed at it. */
public final class TestApi {
    private TestApi() {
    }

    public static HttpServer start() throws Exception {
        HttpServer server = ApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/")
                .commit();
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
