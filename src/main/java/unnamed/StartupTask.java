package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.AdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelsalia.wallpaper.AdsManager.MyApplication;

/**
 * The app-open ad: each time the app comes to the foreground, a loaded ad is shown over the
 * current activity, or the next one is asked for.
 */
public final class StartupTask implements DefaultLifecycleObserver {
    public final MyApplication app;
    public AppOpenAd appOpenAd;

    public StartupTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (!AdHelper.shouldShowAds(app)) {
            return;
        }
        if (appOpenAd != null && app.currentActivity != null) {
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(app.currentActivity);
            return;
        }
        String unitId = app.getSharedPreferences("app_preferences", MyApplication.MODE_PRIVATE).getString("admob_openAppId", "");
        AppOpenAd.load(app, unitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }
}
