/*
 * Stand-in for two Play Billing requests: the plain buy intent (SkuDetails, type) and the consume
 * (ConsumeParams, listener). No billing service: both answer BILLING_UNAVAILABLE.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class v_2 implements Callable<Bundle> {
    private final BillingClientImpl a;
    private final ConsumeParams b;
    private final ConsumeResponseListener c;

    public v_2(BillingClientImpl client, SkuDetails sku, String skuType) {
        this(client, null, (ConsumeResponseListener) null);
    }

    public v_2(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        a = client;
        b = params;
        c = listener;
    }

    @Override
    public Bundle call() {
        if (c == null) return y_2.a();
        a.c.post(() -> c.onConsumeResponse(q_2.b, b.a));
        return null;
    }
}
