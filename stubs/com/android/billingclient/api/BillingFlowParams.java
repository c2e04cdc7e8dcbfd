/* Stand-in for Play Billing's BillingFlowParams, as the app fills it (ui/PremiumAlerts). */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;          // the SKU names its package
    public String b, c, d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
