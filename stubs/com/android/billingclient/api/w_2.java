/* Stand-in for Play Billing's SKU details query. No billing service: it answers BILLING_UNAVAILABLE with no details. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class w_2 implements Callable<Void> {
    private final BillingClientImpl a;
    private final SkuDetailsResponseListener b;

    public w_2(BillingClientImpl client, String skuType, ArrayList skus, SkuDetailsResponseListener listener) {
        a = client;
        b = listener;
    }

    @Override
    public Void call() {
        a.c.post(() -> b.onSkuDetailsResponse(q_2.b, null));
        return null;
    }
}
