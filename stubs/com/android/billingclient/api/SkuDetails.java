/* Stand-in for Play Billing's SkuDetails: the original JSON (a) and its parsed form (b). */
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public String a;
    public JSONObject b;

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("skuPackageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
