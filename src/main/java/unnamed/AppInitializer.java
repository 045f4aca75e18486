package unnamed;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.pelsalia.wallpaper.R;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

/** Starts what the app uses from its start: the ad SDK, and OneSignal and billing where their keys are set. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Application app) {
        MobileAds.initialize(app);
        String oneSignalAppId = app.getString(R.string.onesignal_app_id);
        if (!oneSignalAppId.isEmpty()) {
            OneSignal.initWithContext(app, oneSignalAppId);
        }
        String billingKey = app.getString(R.string.billing_api_key);
        if (!billingKey.isEmpty()) {
            Purchases.configure(new PurchasesConfiguration.Builder(app, billingKey).build());
        }
    }
}
