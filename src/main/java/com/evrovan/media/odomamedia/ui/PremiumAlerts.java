/*
 * Runs an in-app purchase of one product through the Play billing client, then records and
 * announces the result. goPremium builds a new client and connects it. Once setup reports a zero
 * result, it queries details for the single product ID, builds the purchase parameters and starts
 * the buy screen through ProxyBillingActivity. Completed purchases reach purchasesUpdatedListener,
 * which passes each one to handlePurchase; that consumes it and, when the consume result is zero,
 * sets the premium flag locally and remotely and shows a welcome message. Static fields carry
 * state between these steps, so they always reflect the most recent goPremium or
 * startGoPremiumMarketing call.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.google.android.gms.internal.play_billing.zza;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares one client, one dialog and one
 * set of pending-purchase fields.
 */
public class PremiumAlerts {

    /**
     * Product IDs sent in the details query; handlePurchase compares currentProductName against
     * these to choose the welcome path after a consume.
     */
    public static final String PREMIUM_PRODUCT_NAME = "0_premium1";
    public static final String DONATE_PRODUCT_NAME = "0_donate1";

    /**
     * Activity from the latest goPremium call that got past the already-premium check;
     * purchasesUpdatedListener hands it to handlePurchase, and premiumWelcomeDialog shows its
     * toast on it.
     */
    private static Activity currentAct;
    /**
     * Set at the start of every goPremium call, including one that returns early, and read only
     * when a consume finishes, so a newer call made before then changes which branch runs.
     */
    private static String currentProductName;

    /**
     * Preference key for the premium flag; premiumWasSuccessful writes true, premiumNotSuccessful
     * writes false, and isUserPremium reads it with false as the default when absent.
     */
    public static final String PREMIUM_USER_KEY = "PREMIUM_USER_KEY_______KEY";

    /**
     * Last dialog built by startGoPremiumMarketing; the "not now" button dismisses whatever is
     * stored here at click time.
     */
    private static AlertDialog dialog;
    /**
     * Set only by the premium button in startGoPremiumMarketing and later used by handlePurchase
     * to look up the premium welcome string.
     */
    private static Context contRef;


    /**
     * Replaced by a fresh client on each goPremium call that passes the premium check; the details
     * callback and handlePurchase both read it back from here.
     */
    private static BillingClient billingClient;

    /**
     * Shortcut that always requests the premium product.
     */
    public static void goPremium(Activity act) {
        goPremium(act, PREMIUM_PRODUCT_NAME);
    }

    /**
     * Starts a purchase of productName. The already-premium refusal applies only to
     * PREMIUM_PRODUCT_NAME; any other ID proceeds whatever the stored flag says.
     */
    public static void goPremium(final Activity act, final String productName) {

        // Recorded before the premium check, so even a refused call overwrites the product that a
        // pending consume will compare against.
        currentProductName = productName;
        if(productName.equals(PREMIUM_PRODUCT_NAME)) {
            if (isUserPremium(act)) {
                UtilActivity.showBottomToastNoImage(act, act.getString(R.string.YouArePremiumAlready));

                return;
            }
        }


        // Stored only after the premium check, so a refused call keeps the previous activity here.
        currentAct = act;

        // Create the billing client
        if (act == null) {
            // These guards run after act has already been used above; purchasesUpdatedListener is
            // a static field initialised with the class, so it is set when this code runs.
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Passing purchasesUpdatedListener here is what routes finished purchases into
        // handlePurchase.
        BillingClientImpl client = new BillingClientImpl(null, true, act, purchasesUpdatedListener);
        // Kept in the static field because the details callback and handlePurchase fetch the
        // client from here rather than from a local variable.
        billingClient = client;

        // Called directly at the end of goPremium with any outcome decided synchronously; it is
        // also passed into the o_2 object stored on client.g when a bind is attempted.
        BillingClientStateListener listener = new BillingClientStateListener() {


            @Override
            public void onBillingSetupFinished(BillingResult result) {
                 // Only a zero result continues to the product query; any other outcome ends here
                 // with nothing shown to the user.
                 if (result.a ==  0) {

                     // The query asks for exactly one product ID, the one given to goPremium.
                     ArrayList<String> skuList = new ArrayList<String> ();
                     skuList.add(productName);

                     Log.v("DraugasD", "SkuListe add: " + (productName));

                     List<String> skusList = new ArrayList<>(skuList);
                     BillingClient billingClient = PremiumAlerts.billingClient;

                     // Receives the query outcome and, from the first returned entry, builds and
                     // launches the purchase screen.
                     SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {

                         @Override
                         public void onSkuDetailsResponse(BillingResult billingResult,
                                                          List<SkuDetails> skuDetailsList) {

                             // A null or empty list, including the null passed by the synchronous
                             // failure paths below, shows a generic error toast; the try keeps a
                             // toast failure from escaping the callback.
                             if (skuDetailsList == null || skuDetailsList.size() == 0) {
                                 Log.v("DraugasD","Error: NOCH KEINE IAPs IM PLAY STORE EINGETRAGEN VERMUTLICH!!!!!!!!" );
                                 try {
                                     UtilActivity.showErrorToast(act);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                                 return;
                             }

                             // Only the first entry is used, since a single ID was requested.
                             SkuDetails skuDetails = skuDetailsList.get(0);

                             // With this one-element list the checks for several entries below are
                             // skipped, so only the null check applies.
                             ArrayList<SkuDetails> arr = new ArrayList<SkuDetails>();
                             arr.add(skuDetails);

                             // Validate the SKUs for the purchase flow
                             if (arr.isEmpty()) {
                                 throw new IllegalArgumentException("SkuDetails must be provided.");
                             }
                             int size = arr.size();
                             for (int i = 0; i < size; i++) {
                                 if (arr.get(i) == null) {
                                     throw new IllegalArgumentException("SKU cannot be null.");
                                 }
                             }
                             // For several entries, every b() value must equal the first one
                             // unless either is play_pass_subs, and the c() values are compared
                             // the same way; a mismatch throws.
                             if (arr.size() > 1) {
                                 SkuDetails firstDetails = arr.get(0);
                                 String firstType = firstDetails.b();
                                 int typeCount = arr.size();
                                 for (int i = 0; i < typeCount; i++) {
                                     SkuDetails other = arr.get(i);
                                     if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                             && !firstType.equals(other.b())) {
                                         throw new IllegalArgumentException("SKUs should have the same type.");
                                     }
                                 }
                                 String firstPackage = firstDetails.c();
                                 int packageCount = arr.size();
                                 for (int i = 0; i < packageCount; i++) {
                                     SkuDetails other = arr.get(i);
                                     if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                             && !firstPackage.equals(other.c())) {
                                         throw new IllegalArgumentException("All SKUs must have the same package name.");
                                     }
                                 }
                             }

                             // Only a and f carry data: a is true when the first entry's c() is
                             // non-empty, f is the list, and the other fields are cleared.
                             BillingFlowParams mParams = new BillingFlowParams();
                             mParams.a = !arr.get(0).c().isEmpty();
                             mParams.b = null;
                             mParams.d = null;
                             mParams.c = null;
                             mParams.e = 0;
                             mParams.f = arr;
                             mParams.g = false;

                             BillingClient billingClient = PremiumAlerts.billingClient;
                             Activity mActivity = act;

                             // Launch the purchase flow
                             BillingClientImpl clientCon = (BillingClientImpl) billingClient;
                             // When clientCon.a() returns false, q_2.j is passed to clientCon.c
                             // and the launch stops.
                             if (!clientCon.a()) {
                                 clientCon.c(q_2.j);
                                 return;
                             }

                             ArrayList<SkuDetails> skuDetailsList2 = new ArrayList<>();
                             skuDetailsList2.addAll(mParams.f);
                             SkuDetails firstSku = skuDetailsList2.get(0);
                             String skuType = firstSku.b();
                             // An entry whose b() is subs is rejected unless clientCon.h is true.
                             if (skuType.equals("subs") && !clientCon.h) {
                                 zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                 clientCon.c(q_2.l);
                                 return;
                             }
                             // The condition holds when any extra parameter is set (g true, b or d
                             // non-null, e non-zero or a true) and clientCon.j is false; for
                             // example, a product with a non-empty c() sets a, so it needs
                             // clientCon.j.
                             if (!(!mParams.g && mParams.b == null && mParams.d == null && mParams.e == 0 && !mParams.a)
                                     && !clientCon.j) {
                                 zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                 clientCon.c(q_2.f);
                                 return;
                             }
                             // More than one entry needs clientCon.o.
                             if (skuDetailsList2.size() > 1 && !clientCon.o) {
                                 zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                 clientCon.c(q_2.m);
                                 return;
                             }

                             // Joins the entries' string forms for the log; for two entries X and
                             // Y this yields "X, Y".
                             String skusString = "";
                             for (int i = 0; i < skuDetailsList2.size(); i++) {
                                 skusString = skusString + skuDetailsList2.get(i);
                                 if (i < skuDetailsList2.size() - 1) {
                                     skusString = skusString + ", ";
                                 }
                             }
                             zza.zzj("BillingClient", "Constructing buy intent for " + skusString + ", item type: " + skuType);

                             Handler handler;
                             Callable<?> callable;
                             // With clientCon.j the purchase carries an extra Bundle; otherwise
                             // v_2 receives just the client, first entry and type.
                             if (clientCon.j) {
                                 Bundle extraParams = zza.zze(mParams, clientCon.k, clientCon.p, clientCon.b);
                                 ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                 ArrayList<String> offerIdTokens = new ArrayList<>();
                                 ArrayList<String> offerIds = new ArrayList<>();
                                 ArrayList<Integer> offerTypes = new ArrayList<>();
                                 ArrayList<String> serializedDocIds = new ArrayList<>();
                                 int detailsCount = skuDetailsList2.size();
                                 boolean hasOfferIdToken = false;
                                 boolean hasOfferId = false;
                                 boolean hasOfferType = false;
                                 boolean hasSerializedDocId = false;
                                 // The offer lists get one slot per entry, even for empty values,
                                 // so index i matches entry i; skuDetailsTokens gets only
                                 // non-empty tokens and so may be shorter.
                                 for (int i = 0; i < detailsCount; i++) {
                                     SkuDetails details = skuDetailsList2.get(i);
                                     if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                         skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                     }
                                     String offerIdToken = "";
                                     // The offer token comes from parsing details.a as JSON; a
                                     // parse failure leaves it as the empty string.
                                     try {
                                         offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                     } catch (JSONException e) {
                                         // no offer token
                                     }
                                     String offerId = details.b.optString("offer_id");
                                     int offerType = details.b.optInt("offer_type");
                                     String serializedDocId = details.b.optString("serializedDocid");
                                     offerIdTokens.add(offerIdToken);
                                     // Each flag turns true if any entry has a non-empty value (or
                                     // a non-zero offer type), and only then is that list added to
                                     // the Bundle.
                                     hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                     offerIds.add(offerId);
                                     hasOfferId |= !TextUtils.isEmpty(offerId);
                                     offerTypes.add(Integer.valueOf(offerType));
                                     hasOfferType |= offerType != 0;
                                     hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                     serializedDocIds.add(serializedDocId);
                                 }
                                 if (!skuDetailsTokens.isEmpty()) {
                                     extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                 }
                                 if (hasOfferIdToken) {
                                     // Offer tokens need clientCon.m; without it q_2.g is reported
                                     // and no purchase starts.
                                     if (!clientCon.m) {
                                         clientCon.c(q_2.g);
                                         return;
                                     }
                                     extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                 }
                                 if (hasOfferId) {
                                     extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                 }
                                 if (hasOfferType) {
                                     extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                 }
                                 if (hasSerializedDocId) {
                                     extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                 }
                                 // Whether a package name was added also decides the API version
                                 // chosen below.
                                 boolean hasSkuPackageName;
                                 if (!TextUtils.isEmpty(firstSku.c())) {
                                     extraParams.putString("skuPackageName", firstSku.c());
                                     hasSkuPackageName = true;
                                 } else {
                                     hasSkuPackageName = false;
                                 }
                                 if (!TextUtils.isEmpty(null)) {
                                     extraParams.putString("accountName", null);
                                 }
                                 // The first entry goes in as the main item; entries from index 1
                                 // on are listed as additional items with their b() values.
                                 if (skuDetailsList2.size() > 1) {
                                     ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList2.size() - 1);
                                     ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList2.size() - 1);
                                     for (int i = 1; i < skuDetailsList2.size(); i++) {
                                         additionalSkus.add(skuDetailsList2.get(i).a());
                                         additionalSkuTypes.add(skuDetailsList2.get(i).b());
                                     }
                                     extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                     extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                 }
                                 // A PROXY_PACKAGE extra on the activity's launching intent is
                                 // forwarded with that package's version name, or "package not
                                 // found" if it is not installed.
                                 if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                     String proxyPackage = mActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                     extraParams.putString("proxyPackage", proxyPackage);
                                     try {
                                         extraParams.putString("proxyPackageVersion",
                                                 clientCon.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                     } catch (PackageManager.NameNotFoundException e) {
                                         extraParams.putString("proxyPackageVersion", "package not found");
                                     }
                                 }
                                 // Chooses 15 when clientCon.n is set and a package name was
                                 // added, else 9 when clientCon.k is set, else 7 or 6 by
                                 // mParams.g; since g is false here, a client with neither gets 6.
                                 int apiVersion;
                                 if (clientCon.n && hasSkuPackageName) {
                                     apiVersion = 15;
                                 } else if (clientCon.k) {
                                     apiVersion = 9;
                                 } else {
                                     apiVersion = mParams.g ? 7 : 6;
                                 }
                                 callable = new y_2(clientCon, apiVersion, firstSku, skuType, mParams, extraParams);
                                 handler = clientCon.c;
                             } else {
                                 callable = new v_2(clientCon, firstSku, skuType);
                                 handler = clientCon.c;
                             }
                             // Both callables run through clientCon.e with a 5000 ms limit and
                             // clientCon.c as the handler.
                             Future<?> intentFuture = clientCon.e(callable, 5000L, null, handler);


                                     try {
                                         // Blocks this callback for up to 5000 ms waiting for the
                                         // Bundle.
                                         Bundle buyIntent = (Bundle) intentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                         int responseCode1 = zza.zza(buyIntent, "BillingClient");
                                         String debugMessage = zza.zzh(buyIntent, "BillingClient");

                                                 // A non-zero code is wrapped in a BillingResult
                                                 // whose a is the code and whose b is the debug
                                                 // message, and handed to clientCon.c instead of
                                                 // starting the screen.
                                                 if (responseCode1 != 0) {
                                                     zza.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode1);
                                                     BillingResult errorResult = new BillingResult();
                                                     errorResult.a = responseCode1;
                                                     errorResult.b = debugMessage;
                                                     clientCon.c(errorResult);
                                                 } else {
                                                        // On success the Bundle's BUY_INTENT PendingIntent
                                                        // is forwarded to ProxyBillingActivity, started from
                                                        // the purchasing activity.
                                                        Intent intent = new Intent(mActivity, ProxyBillingActivity.class);
                                                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntent.getParcelable("BUY_INTENT"));
                                                        mActivity.startActivity(intent);
                                                 }



                                     } catch (TimeoutException | CancellationException e) {
                                         // Timeout or cancellation of the wait reports q_2.k; any
                                         // other exception, such as a failed cast, reports q_2.j
                                         // below.
                                         zza.zzk("BillingClient", "Time out while launching billing flow: ; for sku: " + skusString + "; try to reconnect");
                                         clientCon.c(q_2.k);
                                     } catch (Exception e) {
                                         zza.zzk("BillingClient", "Exception while launching billing flow: ; for sku: " + skusString + "; try to reconnect");
                                         clientCon.c(q_2.j);
                                     }

                         }
                     };

                     // Query the SKU details
                     BillingClientImpl clientCon = (BillingClientImpl) billingClient;
                     // When clientCon.a() is false, q_2.j goes straight to the callback with a
                     // null list, so the user sees the error toast.
                     BillingResult billingResult;
                     if (!clientCon.a()) {
                         billingResult = q_2.j;
                     } else if (TextUtils.isEmpty("inapp")) {
                         zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                         billingResult = q_2.e;
                     } else {

                         ArrayList skuList2 = new ArrayList();

                         for (String sku : skusList) {
                             // An empty product ID throws here instead of reaching the query; each
                             // ID is wrapped in s_2.
                             if (TextUtils.isEmpty(sku)) {
                                 throw new IllegalArgumentException("SKU must be set.");
                             }

                             skuList2.add(new s_2(sku));
                         }

                         // A non-null result from clientCon.e means the task was started with the
                         // listener passed to w_2 and m_2, so this method returns; otherwise the
                         // result of clientCon.d() is reported with a null list, which ends in the
                         // error toast.
                         if (clientCon.e(new w_2(clientCon, "inapp", skuList2, skuDetailsResponseListener), 30000L,
                                 new m_2(skuDetailsResponseListener), clientCon.b()) != null) {
                             return;
                         }
                         billingResult = clientCon.d();
                     }
                     skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
                 }
            }
            // A disconnect is ignored: nothing reconnects, and the next goPremium call builds a
            // new client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        // Connect to the billing service
        BillingResult setupResult;
        // client.a holds a state number: this code sets it to 1 before binding and back to 0 when
        // binding fails, and refuses 3; a client that already passes client.a() skips setup and
        // reports q_2.i.
        if (client.a()) {
            zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = q_2.i;
        } else if (client.a == 1) {
            zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = q_2.c;
        } else if (client.a == 3) {
            zza.zzk("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = q_2.j;
        } else {
            // Marked 1 before binding so that a second setup on the same client takes the "already
            // connecting" branch.
            client.a = 1;
            u_2 broadcastManager = client.d;
            t_2 receiver = (t_2) broadcastManager.b;
            Context context = (Context) broadcastManager.a;
            // The PURCHASES_UPDATED receiver is registered at most once per client; receiver.b
            // records that it already was.
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            if (!receiver.b) {
                context.registerReceiver((t_2) receiver.c.b, filter);
                receiver.b = true;
            }
            zza.zzj("BillingClient", "Starting in-app billing setup.");
            client.g = new o_2(client, listener);
            // Only the first service resolved for the bind action is considered, and only if it
            // belongs to com.android.vending with a non-null class name.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE; on a successful bind this method
                        // returns without calling the setup listener itself.
                        if (client.e.bindService(bindIntent, client.g, 1)) {
                            zza.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    zza.zzk("BillingClient", message);
                }
            }
            // Any failure to bind resets the state to 0 and reports q_2.b, which the setup
            // listener treats as failure unless its a is zero.
            client.a = 0;
            zza.zzj("BillingClient", "Billing service unavailable on device.");
            setupResult = q_2.b;
        }
        // Reached only for outcomes decided without binding; a successful bind returned earlier.
        listener.onBillingSetupFinished(setupResult);

    }

    /**
     * Acts only on a zero result with a non-null list, handling each purchase with the activity
     * stored by the latest goPremium call.
     */
    private static PurchasesUpdatedListener purchasesUpdatedListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult.a == 0
                            && purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase, currentAct);
                        }
                    }
                }
            };

    /**
     * Consumes one purchase and, on a zero consume result, applies the reward for
     * currentProductName; the token is read from purchase.c under "token", falling back to
     * "purchaseToken".
     */
    public static void handlePurchase(Purchase purchase, Activity act) {

        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));


        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams con = new ConsumeParams();
        con.a = purchaseToken;
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult result,
                                          String purchaseToken) {

                // Both product IDs set the premium flag; the donation branch also adds 5000
                // reputation and shows its own dialog, and any other ID changes nothing.
                if (result.a == 0) {
                    Log.v("DraugasD", "ERFOLG!! Premium wurde gekauft!");


                    if (currentProductName.equals(PREMIUM_PRODUCT_NAME)) {
                        premiumWasSuccessful(act);
                        premiumWelcomeDialog(contRef);
                    } else if (currentProductName.equals(DONATE_PRODUCT_NAME)) {
                        premiumWasSuccessful(act);
                        Home.addReputation(5000, act, false);
                        donationWelcomeDialog(act);
                    }
                }

            }
        };

        // Consume the purchase
        BillingClientImpl clientCon = (BillingClientImpl) PremiumAlerts.billingClient;
        // Same dispatch as the details query: a non-null task result returns and leaves the
        // listener to v_2 and x_2; otherwise the listener is called here with q_2.j or the result
        // of clientCon.d().
        BillingResult consumeResult;
        if (!clientCon.a()) {
            consumeResult = q_2.j;
        } else {
            if (clientCon.e(new v_2(clientCon, con, consumeListener), 30000L, new x_2(consumeListener, con),
                    clientCon.b()) != null) {
                return;
            }
            consumeResult = clientCon.d();
        }
        consumeListener.onConsumeResponse(consumeResult, con.a);
    }


    /**
     * The positive button has no listener, so tapping it just closes the dialog.
     */
    public static void donationWelcomeDialog(Context cont) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cont);
        builder.setView(LayoutInflater.from(cont).inflate(R.layout.welcomegespendet_dialog, null));

        builder.setPositiveButton(cont.getString(R.string.Great_), null);

        builder.show();

    }

    /**
     * Reads through the application context, so any activity gives the same answer; false when the
     * key was never written.
     */
    public static boolean isUserPremium(Activity act) {
        return PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext()).getBoolean(PREMIUM_USER_KEY, false);
    }

    /**
     * Writes true under the current user's ID in the remote "verifiedusers" node, then stores the
     * local flag with commit, which writes synchronously.
     */
    public static void premiumWasSuccessful(Activity act) {
        Home.getRootReference().child("verifiedusers").child(Home.getCurrentUserId()).setValue(true);
        SharedPreferences.Editor editor
                = PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext()).edit();
        editor.putBoolean(PREMIUM_USER_KEY, true);
        editor.commit();
    }

    /**
     * The toast shows on currentAct; con is used only to look up the string.
     */
    public static void premiumWelcomeDialog(Context con) {
        UtilActivity.showBottomToastNoImage(currentAct, con.getString(R.string.YouArePremium));

    }


    /**
     * Clears the local flag, so isUserPremium returns false afterwards; the remote node is not
     * touched.
     */
    public static void premiumNotSuccessful(Context con) {
        SharedPreferences.Editor editor
                = PreferenceManager.getDefaultSharedPreferences(con.getApplicationContext()).edit();
        editor.putBoolean(PREMIUM_USER_KEY, false);
        editor.commit();
    }




    /**
     * Shows the upsell dialog; the premium button starts goPremium for the premium product, and
     * the other button dismisses the dialog.
     */
    public static void startGoPremiumMarketing(final Context con, final Activity act) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        LayoutInflater inflater = LayoutInflater.from(con);
        View view = inflater.inflate(R.layout.gopremium_dialog_neu, null);
        TextView desc = view.findViewById(R.id.desc);
        TextView title = view.findViewById(R.id.title);
        Button premiumButton = view.findViewById(R.id.button1);
        Button notnowButton = view.findViewById(R.id.button2);

        String oldTitleText = title.getText().toString();
        // Appends two spaces to whatever title the layout defines.
        title.setText(oldTitleText + "  ");

        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before goPremium so that handlePurchase can later look up the welcome
                // string through this context.
                contRef = con;
                goPremium(act);
            }
        });

        notnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        builder.setView(view);
        // Assigned to the static field so that the "not now" listener can reach the dialog after
        // this method returns.
        dialog = builder.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

    }
}
