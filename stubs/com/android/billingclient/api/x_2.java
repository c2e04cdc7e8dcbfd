/* Stand-in for Play Billing's consume timeout: tells the listener SERVICE_TIMEOUT for the token. */
package com.android.billingclient.api;

public class x_2 implements Runnable {
    private final ConsumeResponseListener a;
    private final ConsumeParams b;

    public x_2(ConsumeResponseListener listener, ConsumeParams params) {
        a = listener;
        b = params;
    }

    @Override
    public void run() {
        a.onConsumeResponse(q_2.k, b.a);
    }
}
