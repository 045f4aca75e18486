/* Stand-in for the Google Mobile Ads SDK (see MobileAds): native ad requests always fail. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Google SDK, this never loads ads: every call reports a failed load to the
     * listener.
     */
    public void loadAds(AdRequest request, int count) {
        MobileAds.answerNoFill(() -> listener.onAdFailedToLoad(MobileAds.noFill()));
    }

    public static final class Builder {
        private AdListener listener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
