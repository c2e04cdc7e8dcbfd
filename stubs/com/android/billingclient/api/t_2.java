/*
 * Stand-in for Play Billing's PURCHASES_UPDATED receiver. It passes the response code on to the
 * purchases listener and never a purchase: a broadcast here proves none.
 */
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zza;

public class t_2 extends BroadcastReceiver {
    final PurchasesUpdatedListener a;
    public boolean b;             // registered
    public final u_2 c;

    t_2(u_2 manager, PurchasesUpdatedListener listener) {
        c = manager;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingResult result = new BillingResult();
        result.a = zza.zza(intent.getExtras(), "BillingBroadcastManager");
        result.b = zza.zzh(intent.getExtras(), "BillingBroadcastManager");
        a.onPurchasesUpdated(result, null);
    }
}
