/* Stand-in for the Google Mobile Ads SDK (see MobileAds). */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Stand-in only: answers the load with a failure. */
    public final void failLater() {
        MobileAds.answerNoFill(() -> onAdFailedToLoad(MobileAds.noFill()));
    }
}
