/*
 * Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt.
 * Only the members the app calls; no ad ever fills.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
