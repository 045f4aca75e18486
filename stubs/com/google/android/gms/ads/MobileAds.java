/*
 * Stand-in for the Google Mobile Ads SDK (see README): ad services are not rebuilt here. Every load
 * is answered, on the main thread, with a failed load through the listener it was given; no ad is
 * ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    /** Loads asked of this stand-in so far; lets a test see whether the app made an SDK request. */
    public static int requests;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    static void answerNoFill(Runnable failure) {
        requests++;
        new Handler(Looper.getMainLooper()).post(failure);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
