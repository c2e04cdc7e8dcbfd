/* Stand-in for Play Billing's buy-intent request with extra params. No billing service: it answers BILLING_UNAVAILABLE. */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class y_2 implements Callable<Bundle> {

    public y_2(BillingClientImpl client, int apiVersion, SkuDetails sku, String skuType, BillingFlowParams params,
               Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return a();
    }

    /** The service's answer when there is no service. */
    static Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", q_2.b.a);
        bundle.putString("DEBUG_MESSAGE", q_2.b.b);
        return bundle;
    }
}
