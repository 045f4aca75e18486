/*
 * Robolectric tests of the ad paths that compare MobileAds.requests before and after, as a count
 * of ad SDK requests. Settings live in the shared "app_preferences" file: is_prime_user set to
 * true, or adsStatus set to "1", should turn ads off, and native_postion places native ads in a
 * grid. Each test writes its settings before setting up the activities that read them.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ads.InterstitialAdManager;
import ads.NativeAdAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelsalia.wallpaper.Activity.FullscreenImageActivity;
import com.pelsalia.wallpaper.Activity.SearchActivity;
import com.pelsalia.wallpaper.AdsManager.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StartupTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // This is the same private preferences file the app reads, taken from the Robolectric
        // application, so activities set up later see these writes.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void noSdkRequestForAPrimeUserOrWithAdsOff() {
        // First a prime user, then a non-prime user with adsStatus "1"; the second editor resets
        // the prime flag, so in that round only the ads switch turns ads off.
        SharedPreferences.Editor[] noAds = {preferences.edit().putBoolean("is_prime_user", true),
                preferences.edit().putBoolean("is_prime_user", false).putString("adsStatus", "1")};
        for (SharedPreferences.Editor setting : noAds) {
            // commit() writes before returning, so the activities below start with this setting.
            setting.commit();
            int requests = MobileAds.requests;
            // The banner, native ads in a grid, the interstitial and the app-open ad
            FullscreenImageActivity activity = Robolectric.setupActivity(FullscreenImageActivity.class);
            RecyclerView grid = Robolectric.setupActivity(SearchActivity.class).binding.recyclerView;
            boolean[] ran = {false};
            // With ads off, the interstitial call must still run the callback; ran records that it
            // did.
            InterstitialAdManager.getInstance(activity).showInterstitial(activity, () -> ran[0] = true);
            new StartupTask((MyApplication) activity.getApplication()).onStart(ProcessLifecycleOwner.get());
            // Runs the main looper's queued tasks, so any posted ad loads and callbacks happen
            // before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ran[0]);
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adView)).getChildCount());
            assertTrue(!(grid.getAdapter() instanceof NativeAdAdapter));
            // An unchanged count means no ad path reached the SDK.
            assertEquals(requests, MobileAds.requests);
        }
    }

    @Test
    public void failedInterstitialStillRunsTheCallback() {
        FullscreenImageActivity activity = Robolectric.setupActivity(FullscreenImageActivity.class);
        int requests = MobileAds.requests;
        // Two attempts in a row check that a failed load does not stop the next call from
        // requesting an ad and calling back.
        for (int i = 0; i < 2; i++) {
            boolean[] ran = {false};
            InterstitialAdManager.getInstance(activity).showInterstitial(activity, () -> ran[0] = true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ran[0]);
        }
        // An interstitial was asked for each time, and none loaded
        assertEquals(requests + 2, MobileAds.requests);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void gridWithNativeAdsStillShowsEveryWallpaper() {
        // The expected result below puts the ad at adapter position 2.
        preferences.edit().putString("native_postion", "2").commit();
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        for (int id = 1; id <= 5; id++) {
            activity.results.add(new model.Wallpaper(id, "0", 1, "w" + id, "http://localhost/" + id + ".png", 0, 0, 0, 1));
        }
        NativeAdAdapter adapter = (NativeAdAdapter) activity.binding.recyclerView.getAdapter();
        // results was filled directly, so the adapter has to be told that its data changed.
        activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Before a native ad arrives there is no ad row, only the five wallpapers.
        assertEquals(5, adapter.getItemCount());
        adapter.onNativeAdLoaded(new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad";
            }
        });

        // Two wallpapers, the ad, then the other three: each wallpaper once, in order
        List<Integer> wallpapers = new ArrayList<>();
        List<Integer> adsAt = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets a new holder of its own view type, bound directly, so no
            // scrolling is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.binding.recyclerView, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            // Ad rows bind to a TextView; any other row counts as a wallpaper.
            if (holder.itemView instanceof TextView) {
                adsAt.add(position);
            } else {
                holder.itemView.performClick();
                // The started activity's currentPosition extra gives the wallpaper's index in
                // results.
                wallpapers.add(shadowOf(activity).getNextStartedActivity().getIntExtra("currentPosition", -1));
            }
        }
        // One ad row at position 2 among six rows leaves five wallpaper rows, which must give the
        // indexes 0 to 4 once each.
        assertEquals(List.of(2), adsAt);
        assertEquals(List.of(0, 1, 2, 3, 4), wallpapers);
    }
}
