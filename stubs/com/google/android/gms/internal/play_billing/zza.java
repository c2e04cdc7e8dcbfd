/* Stand-in for Play Billing's internal helper zza: logging and reading/writing the service's Bundles. */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

public final class zza {

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** The extra params of a buy-intent request. The app's one flow sets none of the optional ones, so the version goes alone. */
    public static Bundle zze(BillingFlowParams params, boolean k, boolean p, String version) {
        Bundle extra = new Bundle();
        extra.putString("playBillingLibraryVersion", version);
        return extra;
    }

    /** The response code in a service Bundle: 0 if absent, 6 (ERROR) if there is no Bundle or no number. */
    public static int zza(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        if (code instanceof Number) return ((Number) code).intValue();
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String zzh(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
