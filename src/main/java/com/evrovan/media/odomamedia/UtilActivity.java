/*
 * Offers static helpers, shared across activities, for interstitial ads and custom bottom toasts.
 * The ad methods share one stored InterstitialAd, which load callbacks set on success and clear on
 * failure, plus two call counters that throttle how often an ad is shown. Every ad path except
 * preloading returns early for premium users. The toast methods inflate a custom layout, place it
 * 5 dp above the bottom and route it through toastHelper. toastHelper keeps the single current
 * toast in a static field, so showing a new toast cancels the old one.
 */
package com.evrovan.media.odomamedia;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evrovan.media.odomamedia.ui.PremiumAlerts;
import com.evrovan.nnkphbs.maga.R;

// purely for methods
public class UtilActivity extends AppCompatActivity {

    /**
     * Both counters start at -6 so the first ad comes on the seventh counted call. Java's % keeps
     * the sign, so -6 % 15 through -1 % 15 are nonzero until the count reaches 0. Both counters
     * are process-wide statics.
     */
    public static int interstitialShowCount = -6;
    public static int interstitialShowCountAlt = -6;
    /**
     * Written only by the load callbacks, asynchronously after a load finishes. It is null until
     * the first success and again after any failure.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The toast last shown by toastHelper, kept so that the next toast or cancelCurrentToast can
     * cancel it.
     */
    public static Toast currentToast;



    public static void maybeShowInterstitialAd(boolean simpleCheck, Activity activity) {
        if (!PremiumAlerts.isUserPremium(activity)) {
            try {
                // The load below finishes asynchronously, so show acts on whatever ad an earlier
                // load stored. With none stored, the resulting NullPointerException is caught and
                // printed by the catch below.
                if (simpleCheck) {
                    loadInterstitialAd(activity);
                    interstitialAd.show(activity);
                } else {
                    // Throttled path: when the count is a multiple of 15 it is set to 1 and then
                    // incremented to 2. From there 13 calls pass before the count reaches 15
                    // again, so the 14th call triggers. On a trigger, a missing ad is only
                    // requested, not shown.
                    if ( (interstitialShowCount) % 15 == 0) {
                        interstitialShowCount = 0;
                        interstitialShowCount = 0 + 1;
                        if (interstitialAd == null) {
                            loadInterstitialAd(activity);
                        } else {
                            interstitialAd.show(activity);
                        }
                    }
                    interstitialShowCount++;
                    // Every call, triggered or not, requests a fresh ad so that one is likely
                    // stored by the next trigger.
                    loadInterstitialAd(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void showInterstitialAd(Activity activity) {
        if (!PremiumAlerts.isUserPremium(activity)) {
            try {
                // Same throttle as maybeShowInterstitialAd but with its own counter, so calls here
                // do not advance the other one. A trigger here calls show right after requesting a
                // load, relying on an ad stored earlier.
                if ( (interstitialShowCountAlt) % 15 == 0) {
                    interstitialShowCountAlt = 0;
                    interstitialShowCountAlt = 0 + 1;
                    loadInterstitialAd(activity);
                    interstitialAd.show(activity);
                }
                interstitialShowCountAlt++;
                loadInterstitialAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unlike loadInterstitialAd, this runs no premium check and logs successful loads; both write
     * the same shared field.
     */
    public static void preloadInterstitialAd(Activity activity) {
        try {
            // Initialization runs before each request; the ad unit ID comes from the
            // ads_appid_interstitial string resource.
            MobileAds.initialize(activity);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            InterstitialAd.load(activity, activity.getString(R.string.ads_appid_interstitial), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("DraugasD", "loaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("DraugasD", loadAdError.getMessage());
                            interstitialAd = null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadInterstitialAd(Activity activity) {
        if (PremiumAlerts.isUserPremium(activity)) {
            // Returns without requesting anything for premium users, so interstitialAd keeps
            // whatever value it already had.
            return;
        }
        try {
            MobileAds.initialize(activity);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            InterstitialAd.load(activity, activity.getString(R.string.ads_appid_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("DraugasD", loadAdError.getMessage());
                    interstitialAd = null;
                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while starting the request land here, and the shared field is
            // left unchanged. Load failures reported later arrive through onAdFailedToLoad
            // instead.
            ex.printStackTrace();
            Log.v("DraugasD", "!!! FAIL AD LOADING !!! " + ex.getMessage());
        }
    }


    public static void showCopiedToast(Activity activity) {
        String message = activity.getString(R.string.copied_to_clipboard_text);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with the activity's toast_layout_root view, if present, as the parent. The
        // layout needs views with IDs image and text.
        View view = inflater.inflate(R.layout.copied_toast, activity.findViewById(R.id.toast_layout_root));
        ImageView image = view.findViewById(R.id.image);

        image.setImageResource(R.drawable.ic_copy);
        TextView text = view.findViewById(R.id.text);
        text.setText(message);

        Toast toast = new Toast(activity.getApplicationContext());
        // The Y offset converts 5 dp to pixels using the screen density, e.g. 10 px at density
        // 2.0. The int cast truncates fractional results.
        toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toastHelper(toast);
    }


    public static void showDeletedToast(Activity activity) {
        // The thin wrappers here and below only pick a string resource and, where used, an icon
        // before delegating.
        showBottomToastWithImage(activity, activity.getString(R.string.deleted), activity.getResources().getDrawable(R.drawable.ic_story_delete));
    }

    public static void showErrorToast(Activity activity) {
        showBottomToastNoImage(activity, activity.getString(R.string.error_occurred));
    }


    /**
     * Same as showBottomToastWithImage but leaves the image as the bottom_toast layout defines it.
     */
    public static void showBottomToast(Activity activity, String text) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.bottom_toast, activity.findViewById(R.id.toast_layout_root));
        ImageView image = view.findViewById(R.id.image);

        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toastHelper(toast);
    }

    public static void showBottomToastWithImage(Activity activity, String text, Drawable imageRes) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.bottom_toast, activity.findViewById(R.id.toast_layout_root));
        ImageView image = view.findViewById(R.id.image);

        image.setImageDrawable(imageRes);

        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toastHelper(toast);
    }
    public static void showBottomToastNoImage(Activity activity, String text) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Uses the bottom_toast_no_image layout, which needs only a text view.
        View view = inflater.inflate(R.layout.bottom_toast_no_image, activity.findViewById(R.id.toast_layout_root));

        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toastHelper(toast);
    }



    public static void showPleaseAllowPermissionsToast(Activity activity) {
        showBottomToastNoImage(activity, activity.getString(R.string.please_allow_permissions));
    }

    public static void showUpdatingChatFailedToast(Activity activity) {
        showBottomToastWithImage(activity, activity.getString(R.string.UpdatingChatFailed), activity.getResources().getDrawable(R.drawable.ic_report1));
    }



    // cancels the toast currently shown before showing the new one
    public static void toastHelper(Toast toast) {
        // Cancelling first keeps at most one toast from these helpers queued or visible. On the
        // first call the field is null and the cancel is skipped.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = toast;
        currentToast.show();
    }

    public static void cancelCurrentToast() {
        // Does nothing when no toast has been shown yet. The cancelled toast stays stored in
        // currentToast.
        if(currentToast != null)
            currentToast.cancel();
    }



}
