/* Stand-in for the Google Mobile Ads SDK (see MobileAds): a banner view that never fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerNoFill(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }
}
