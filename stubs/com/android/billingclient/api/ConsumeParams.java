/* Stand-in for Play Billing's ConsumeParams: the purchase token (a). */
package com.android.billingclient.api;

public class ConsumeParams {
    public String a;
}
