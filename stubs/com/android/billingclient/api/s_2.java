/* Stand-in for Play Billing's SKU wrapper in a details query: the SKU name (a). */
package com.android.billingclient.api;

public class s_2 {
    public final String a;

    public s_2(String sku) {
        a = sku;
    }
}
