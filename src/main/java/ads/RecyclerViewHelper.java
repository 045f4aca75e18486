package ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ads in a wallpaper grid: the grid's adapter is wrapped in a NativeAdAdapter, which places
 * each loaded ad after every native_postion wallpapers.
 */
public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    public static void setup(Activity activity, RecyclerView recyclerView) {
        // The ad adapter wraps the grid's own, so one must be set already
        if (recyclerView.getAdapter() == null || activity.isFinishing() || !AdHelper.shouldShowAds(activity)) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_preferences", Activity.MODE_PRIVATE);
        NativeAdAdapter adAdapter = new NativeAdAdapter(recyclerView.getAdapter(),
                Integer.parseInt(sharedPreferences.getString("native_postion", "13")));
        recyclerView.setAdapter(adAdapter);
        new AdLoader.Builder(activity, sharedPreferences.getString("admob_nativeId", ""))
                .forNativeAd(adAdapter)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("RecyclerViewHelper", "Native ads not loaded: " + error.getMessage());
                    }
                })
                .build()
                .loadAds(new AdRequest.Builder().build(), 3);
    }
}
