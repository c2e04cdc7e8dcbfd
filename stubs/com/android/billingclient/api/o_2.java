/*
 * Stand-in for Play Billing's service connection. This stand-in speaks no billing protocol, so a service
 * that does get bound cannot serve it: the setup ends as BILLING_UNAVAILABLE.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zza;

public class o_2 implements ServiceConnection {
    private final BillingClientImpl a;
    private final BillingClientStateListener b;

    public o_2(BillingClientImpl client, BillingClientStateListener listener) {
        a = client;
        b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zza.zzk("BillingClient", "Billing service unavailable on device.");
        a.a = 0;
        a.e.unbindService(this);
        b.onBillingSetupFinished(q_2.b);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zza.zzk("BillingClient", "Billing service disconnected.");
        a.a = 0;
        b.onBillingServiceDisconnected();
    }
}
