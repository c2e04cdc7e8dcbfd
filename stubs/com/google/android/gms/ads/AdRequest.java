/* Stand-in for Google Mobile Ads' AdRequest: a request without targeting, as the app builds it. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
