/* Stand-in for Play Billing's BillingClient: the type the app holds its client as (see BillingClientImpl). */
package com.android.billingclient.api;

public abstract class BillingClient {
}
