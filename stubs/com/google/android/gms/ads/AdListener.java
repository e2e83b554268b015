/*
 * Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt.
 * Only the members the app calls; no ad ever fills.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
