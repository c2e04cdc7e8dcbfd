/* Stand-in for Play Billing's fixed BillingResults, under the names ui/PremiumAlerts reads. */
package com.android.billingclient.api;

public final class q_2 {
    public static final BillingResult b = r(3, "Billing service unavailable on device.");
    public static final BillingResult c = r(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult e = r(5, "SKU type can't be empty.");
    public static final BillingResult f = r(-2, "Client does not support extra params.");
    public static final BillingResult g = r(-2, "Client does not support offer_id_token.");
    public static final BillingResult i = r(0, "");
    public static final BillingResult j = r(-1, "Service connection is disconnected.");
    public static final BillingResult k = r(-3, "Timeout communicating with service.");
    public static final BillingResult l = r(-2, "Client does not support subscriptions.");
    public static final BillingResult m = r(-2, "Client does not support multi-item purchases.");

    private static BillingResult r(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
