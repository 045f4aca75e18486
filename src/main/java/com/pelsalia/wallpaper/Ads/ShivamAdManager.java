/*
 * Serves banner, native, interstitial and app-open ads from one of two ad networks. The network is
 * chosen on each call from the "adsNetwork" entry in the "app_preferences" SharedPreferences, and
 * loading and showing are gated by shouldShowAds. The Application's onCreate must run first: it
 * sets the application and prefsHolder fields that the instance loaders use, and starts either
 * AppLovin SDK initialization or a background thread. Interstitials are loaded into static fields
 * and shown later by the static showInterstitial, which calls AdFallback.proceed when nothing is
 * ready. App-open ads work only after loadAppOpen registers this object as a process lifecycle
 * observer, so that onStart can show or reload them.
 */
package com.pelsalia.wallpaper.Ads;

import threads.BackgroundTask;

import interstitial.InterstitialAd;

import adsupport.AdSpanSizeLookup;
import adsupport.AdmobBannerListener;
import adsupport.AppOpenLoadCallback;
import adsupport.BannerListener;
import adsupport.InterstitialLoadCallback;
import adsupport.NativeAdAdapter;
import adsupport.SdkInitListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.PrefsHolder;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.internal.ads.c6_2;
import com.pelsalia.wallpaper.R;

import builders.AdRequestBuilder;

import fallback.AdFallback;

import maxlisteners.AppOpenListener;
import maxlisteners.InterstitialListener;

import adsdk.AdRequest;
import adsdk.AdSize;
import adsdk.AdView;

import tracking.ActivityLifecycleTracker;

/**
 * Acts both as the Application and as an observer of the process lifecycle, so app-open ads are
 * handled each time the whole app comes to the foreground.
 */
public class ShivamAdManager extends Application implements DefaultLifecycleObserver {
    public static InterstitialAd admobInterstitialAd;
    /**
     * Assigned by loadInterstitial and read by the static showInterstitial; each load replaces the
     * previous instance.
     */
    public static MaxInterstitialAd interstitialAd;

    /**
     * Read in onStart, where null means no ad is held and another AdMob app-open load is
     * requested.
     */
    public c6_2 admobAppOpenAd;
    public MaxAppOpenAd appOpenAd;

    /**
     * Set to this in onCreate; the instance loaders use it as their Context, so they must not run
     * before onCreate.
     */
    public ShivamAdManager application;
    public PrefsHolder prefsHolder;

    public int interstitialCount=0;
    public int nativeCount=0;

    public Activity currentActivity;
    /**
     * onStart sets this to true before showing; while it stays true, onStart loads instead of
     * showing.
     */
    public boolean appOpenShown = false;

    /**
     * The comparison ignores case, and a missing key defaults to "admob", so for example
     * "AppLovin" gives true while a missing or unknown value gives false.
     */
    public static boolean isApplovinEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", MODE_PRIVATE);
        sharedPreferences.edit();
        return "applovin".equals(sharedPreferences.getString("adsNetwork", "admob").toLowerCase());
    }


    /**
     * Ads are on only for non-prime users whose "adsStatus" is exactly "0"; both keys default so
     * that ads are on, and for example "adsStatus" "1" turns them off.
     */
    public static boolean shouldShowAds(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", MODE_PRIVATE);
        sharedPreferences.edit();
        return !sharedPreferences.getBoolean("is_prime_user", false) && "0".equals(sharedPreferences.getString("adsStatus", "0"));

    }


    /**
     * Returns silently when the container or its context is null or ads are off. The built view is
     * not added here; the container and the view go to the network's listener.
     */
    public static void loadBanner(LinearLayout adContainer) {
        if (adContainer!=null && adContainer.getContext()!=null && shouldShowAds(adContainer.getContext())){
            Context context= adContainer.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", MODE_PRIVATE);
            sharedPreferences.edit();
            if (isApplovinEnabled(context)) {
                String applovin_bannerId = sharedPreferences.getString("applovin_bannerId", "YOUR_APPLOVIN_BANNER_ID");
                MaxAdView adView = new MaxAdView(applovin_bannerId, context);
                int height = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                // The width comes from the AppLovin standard banner size and the height from the
                // app's banner_height dimension.
                adView.setLayoutParams(new FrameLayout.LayoutParams(AppLovinAdSize.BANNER.getWidth(), height));
                adView.setBackgroundColor(Color.TRANSPARENT);
                adView.setListener(new BannerListener(adContainer, adView));
                adView.loadAd();

            } else {
                String admob_bannerId = sharedPreferences.getString("admob_bannerId", "0");
                AdView adView = new AdView(context);
                adView.setAdUnitId(admob_bannerId);
                adView.setAdSize(AdSize.BANNER);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the AdMob banner fills the width
                // and wraps its height.
                adView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

                AdRequest adRequest = new AdRequest(new AdRequestBuilder(7));
                adView.loadAd(adRequest);

                adView.setAdListener(new AdmobBannerListener(adContainer, 0, adView));

            }
        }
    }




    /**
     * Wraps the RecyclerView's current adapter, so an adapter must already be set; otherwise, or
     * when the activity is finishing or destroyed or ads are off, nothing changes.
     */
    public static void loadNativeAds(FragmentActivity activity, RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null || activity.isFinishing() || activity.isDestroyed() || !shouldShowAds(activity)) {
            return;
        }


        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_preferences", MODE_PRIVATE);
        sharedPreferences.edit();
        // The key is read with the spelling "native_postion". A non-numeric value makes parseInt
        // throw NumberFormatException, and the default is 13.
        String nativePosition = sharedPreferences.getString("native_postion", "13");
        int position = Integer.parseInt(nativePosition);
        if (isApplovinEnabled(activity)) {
            String applovin_nativeId = sharedPreferences.getString("applovin_nativeId", "YOUR_APPLOVIN_NATIVE_ID");
            MaxAdPlacerSettings settings = new MaxAdPlacerSettings(applovin_nativeId);
            // With the default of 13, AppLovin repeats a native ad every 13 positions.
            settings.setRepeatingInterval(position);
            MaxRecyclerAdapter makeAdapter = new MaxRecyclerAdapter(settings, recyclerView.getAdapter(), activity);
            recyclerView.setAdapter(makeAdapter);
            // -1 and 300 are the width and height given to the ad placer for each native ad.
            makeAdapter.getAdPlacer().setAdSize(-1, 300);
            MaxNativeAdViewBinder nativeAdViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.nativeplacer)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setStarRatingContentViewGroupId(R.id.star_rating_view)
                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            makeAdapter.getAdPlacer().setNativeAdViewBinder(nativeAdViewBinder);
            // Loading starts only after the wrapping adapter is installed and the view binder is
            // set, so the placer knows how to inflate each ad.
            makeAdapter.loadAds();
            // The layout manager must be a GridLayoutManager or null; any other type fails this
            // cast with ClassCastException.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // The span lookup gets the wrapping adapter, not the original one; the last argument
            // is 0 here and 1 in the AdMob branch.
            layoutManager.setSpanSizeLookup(new AdSpanSizeLookup(makeAdapter, layoutManager, 0));

        } else {

            String admob_nativeId = sharedPreferences.getString("admob_nativeId", "0");
            // The AdMob path uses the same position value, passed to NativeAdAdapter together with
            // the unit id.
            NativeAdAdapter nativeAdapter = new NativeAdAdapter(
                    recyclerView.getAdapter(), admob_nativeId, position);
            recyclerView.setAdapter(nativeAdapter);

            var layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            layoutManager.setSpanSizeLookup(new AdSpanSizeLookup(nativeAdapter, layoutManager, 1));

        }
    }


    /**
     * An invalid activity returns without calling AdFallback.proceed. Ads being off, or no ad
     * being available, still calls proceed, so the caller's flow goes on without an ad.
     */
    public static void showInterstitial(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return; // Activity is not valid
        }
        if (!shouldShowAds(activity)) {
            AdFallback.proceed(activity);
            return;
        }

        if (isApplovinEnabled(activity)) {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd(activity);
            } else {
                AdFallback.proceed(activity);
            }
        } else {
            // For AdMob only null is checked; there is no readiness test as in the AppLovin
            // branch.
            if (admobInterstitialAd != null) {
                admobInterstitialAd.show(activity);
            } else {
                AdFallback.proceed(activity);
            }
        }
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        prefsHolder = new PrefsHolder(this);
        application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(
                1,this));
        if (isApplovinEnabled(application)) {
            // If no key is stored, the placeholder default is passed to the SDK as is.
            String sdk_key = ((SharedPreferences) prefsHolder.preferences).getString("adsSdkKey", "YOUR_APPLOVIN_SDK_KEY");
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sdk_key, this)
                    .setMediationProvider("max")
                    .build();
            AppLovinSdk.getInstance(this).initialize(initConfig, new SdkInitListener(this));

        } else {
            new Thread(new BackgroundTask(7, this)).start();
        }

    }

    /**
     * Skips loading when ads are off. AppLovin results arrive in InterstitialListener; AdMob
     * results arrive in InterstitialLoadCallback, not through a return value.
     */
    public final void loadInterstitial() {
        if (!shouldShowAds(application)) {
            return; // Do not load ads
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences("app_preferences", MODE_PRIVATE);
        sharedPreferences.edit();
        if (isApplovinEnabled(application)) {
            String applovin_fullscreenId = sharedPreferences.getString("applovin_fullscreenId", "YOUR_APPLOVIN_INTERSTITIAL_ID");
            interstitialAd = new MaxInterstitialAd(applovin_fullscreenId, application);
            interstitialAd.setListener(new InterstitialListener(10,this));
            interstitialAd.loadAd();
        } else {
            String admob_fullscreenId = sharedPreferences.getString("admob_fullscreenId", "0");
            InterstitialAd.load(application, admob_fullscreenId, new AdRequest(new AdRequestBuilder(7)), new InterstitialLoadCallback(this));
        }
    }

    public final void loadAppOpen() {
        if (!shouldShowAds(application)) {
            return; // Do not load ads
        }
        // Registering here is what makes onStart run on later foreground events; without a call to
        // loadAppOpen, no app-open ad is ever shown.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (isApplovinEnabled(application)) {
            String applovin_openAppId = ((SharedPreferences) prefsHolder.preferences).getString("applovin_openAppId", "YOUR_APPLOVIN_APP_OPEN_ID");
            // The AppLovin ad is only created here. The first foreground onStart finds it not
            // ready and calls loadAd, so a later foreground shows it.
            appOpenAd = new MaxAppOpenAd(applovin_openAppId, application);
            appOpenAd.setListener(new AppOpenListener(11,this));

        } else {
            loadAdmobAppOpen();
        }


    }

    /**
     * Called from loadAppOpen and from onStart; the loaded ad is delivered to AppOpenLoadCallback.
     */
    public final void loadAdmobAppOpen() {
        ShivamAdManager context = application;
        String admob_openAppId = ((SharedPreferences) prefsHolder.preferences).getString("admob_openAppId", "0");
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(7));
        c6_2.a(context, admob_openAppId, adRequest, new AppOpenLoadCallback(this));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        if (shouldShowAds(application)) {
            if (!isApplovinEnabled(application)) {
                if (admobAppOpenAd != null && !appOpenShown) {
                    appOpenShown = true;
                    admobAppOpenAd.b(currentActivity);
                }else {
                    loadAdmobAppOpen();
                }
            } else {
                if (appOpenAd != null && appOpenAd.isReady() && !appOpenShown) {
                    appOpenShown = true;
                    appOpenAd.showAd();
                } else if (appOpenAd != null) {
                    appOpenAd.loadAd();
                }
            }
        }
    }


    /**
     * The other lifecycle callbacks are empty; onStart alone drives app-open ads.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

}
