/* Stand-in for Play Billing's broadcast manager: the context (a) and the purchases receiver (b) it registers. */
package com.android.billingclient.api;

import android.content.Context;

public class u_2 {
    public final Context a;
    public final t_2 b;

    u_2(Context context, PurchasesUpdatedListener listener) {
        a = context;
        b = new t_2(this, listener);
    }
}
