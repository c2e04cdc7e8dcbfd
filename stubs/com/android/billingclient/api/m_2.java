/* Stand-in for Play Billing's SKU-query timeout: tells the listener SERVICE_TIMEOUT. */
package com.android.billingclient.api;

public class m_2 implements Runnable {
    private final SkuDetailsResponseListener a;

    public m_2(SkuDetailsResponseListener listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.onSkuDetailsResponse(q_2.k, null);
    }
}
