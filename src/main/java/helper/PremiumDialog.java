/*
 * A confirm dialog's positive button asks the billing SDK's shared instance for the customer info,
 * with this object as the callback. onReceived stores the paid flag and tells the user the result.
 * onError only shows the message and leaves the stored flag as it was.
 */
package helper;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/** Offers premium (no ads); the billing service says whether it is paid, which "is_prime_user" then keeps. */
public final class PremiumDialog implements ReceiveCustomerInfoCallback {
    public final Activity activity;

    public PremiumDialog(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        new MaterialAlertDialogBuilder(activity).setTitle("Go Premium")
                .setMessage("Premium removes every ad from the app.")
                .setPositiveButton("Get Premium", (dialog, which) -> Purchases.getSharedInstance().getCustomerInfo(this))
                .setNegativeButton("Not now", null)
                .show();
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        // Any active subscription counts as premium; an empty set stores false, which overwrites
        // an earlier true.
        boolean paid = !customerInfo.getActiveSubscriptions().isEmpty();
        activity.getSharedPreferences("app_preferences", Activity.MODE_PRIVATE).edit().putBoolean("is_prime_user", paid).apply();
        Toast.makeText(activity, paid ? "Premium is active" : "Premium has not been bought", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(PurchasesError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
