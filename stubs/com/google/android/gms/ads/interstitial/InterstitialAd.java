/*
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here: every load fails with a
 * LoadAdError, delivered on the main looper, so no ad is ever shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError("No ad network available for " + adUnitId)));
    }

    public abstract void show(Activity activity);
}
