/*
 * Stand-in for the RevenueCat billing SDK (see README): billing services are not rebuilt here. It is
 * configured only by a call to configure(), and it always answers that the user has paid for
 * nothing; no purchase can be made through it.
 */
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Collections;

public final class Purchases {
    private static Purchases sharedInstance;

    private Purchases() {
    }

    public static synchronized boolean isConfigured() {
        return sharedInstance != null;
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(new CustomerInfo(Collections.emptySet()));
    }
}
