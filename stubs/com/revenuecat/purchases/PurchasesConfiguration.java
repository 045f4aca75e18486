/* Stand-in for the RevenueCat billing SDK (see Purchases). */
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
    public static final class Builder {
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
