/*
 * Stand-in for Play Billing's ProxyBillingActivity: starts the BUY_INTENT and passes the response code
 * on as a PURCHASES_UPDATED broadcast. Only the code goes on: this stand-in turns no result into a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        try {
            PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            zza.zzk("ProxyBillingActivity", "Could not start the purchase flow: " + e);
            done(6);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        done(data == null ? 1 : zza.zza(data.getExtras(), "ProxyBillingActivity"));
    }

    private void done(int responseCode) {
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName())
                .putExtra("RESPONSE_CODE", responseCode));
        finish();
    }
}
