package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ads, and the rule that every ad class follows: ads show only for non-prime users whose
 * adsStatus is "0"; missing keys count as showing ads. Unit ids come from the stored app config.
 */
public final class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();

    public static AdHelper getInstance(Context context) {
        return INSTANCE;
    }

    public static boolean shouldShowAds(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        return !sharedPreferences.getBoolean("is_prime_user", false) && "0".equals(sharedPreferences.getString("adsStatus", "0"));
    }

    /**
     * The banner joins the container only once it has loaded, so a failed load leaves the
     * container as it was.
     */
    public void loadBanner(Activity activity, LinearLayout container) {
        if (container == null || !shouldShowAds(activity)) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(sharedPreferences.getString("admob_bannerId", ""));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("AdHelper", "Banner not loaded: " + error.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
