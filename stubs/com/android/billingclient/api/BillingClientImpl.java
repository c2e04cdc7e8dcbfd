/*
 * Stand-in for Play Billing's BillingClientImpl, with the field and method names the app's inlined
 * client code (ui/PremiumAlerts) uses. The app does the connecting itself; no Play Store billing service
 * exists here, so that ends as BILLING_UNAVAILABLE and the client never becomes ready (state 2).
 * The feature flags h..p stay false: nothing here has confirmed any feature.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    public int a;                 // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public String b;              // library version sent with the bind intent
    public final Handler c = new Handler(Looper.getMainLooper());
    public u_2 d;
    public Context e;
    public ServiceConnection g;
    public boolean h, j, k, m, n, o, p;
    private ExecutorService pool;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
                             PurchasesUpdatedListener listener) {
        b = version != null ? version : "4.0.0";
        e = context.getApplicationContext();
        d = new u_2(e, listener);
    }

    /** Whether the client is connected to the billing service. */
    public boolean a() {
        return a == 2;
    }

    public Handler b() {
        return c;
    }

    /** Tells the purchases listener about a result that carries no purchases. */
    public void c(final BillingResult result) {
        c.post(() -> d.b.a.onPurchasesUpdated(result, null));
    }

    /** The result when a call could not be handed to the service. */
    public BillingResult d() {
        return q_2.j;
    }

    /** Runs task off the main thread; after timeout it is cancelled and onTimeout runs on handler. Null if it could not start. */
    public Future<?> e(Callable<?> task, long timeout, final Runnable onTimeout, Handler handler) {
        try {
            if (pool == null) pool = Executors.newCachedThreadPool();
            final Future<?> future = pool.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception ex) {
            return null;
        }
    }
}
