/* Stand-in for Play Billing's Purchase: its parsed JSON (c). Nothing here creates one. */
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    public JSONObject c;
}
