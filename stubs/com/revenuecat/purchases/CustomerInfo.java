/* Stand-in for the RevenueCat billing SDK (see Purchases). */
package com.revenuecat.purchases;

import java.util.Set;

public final class CustomerInfo {
    private final Set<String> activeSubscriptions;

    CustomerInfo(Set<String> activeSubscriptions) {
        this.activeSubscriptions = activeSubscriptions;
    }

    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }
}
