package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial shown before a wallpaper is applied. The caller's callback always runs: when
 * the ad closes, or at once when no ad is ready or ads are off.
 */
public final class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Loads the next interstitial; a failed load leaves none. */
    public void load(Context context) {
        if (!AdHelper.shouldShowAds(context)) {
            return;
        }
        String unitId = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("admob_fullscreenId", "");
        InterstitialAd.load(context.getApplicationContext(), unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public void showInterstitial(Activity activity, Runnable callback) {
        InterstitialAd ad = interstitialAd;
        if (ad == null || !AdHelper.shouldShowAds(activity)) {
            // Nothing to show: the flow goes on at once, and the next ad is asked for
            callback.run();
            load(activity);
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.run();
                load(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callback.run();
                load(activity);
            }
        });
        ad.show(activity);
    }
}
