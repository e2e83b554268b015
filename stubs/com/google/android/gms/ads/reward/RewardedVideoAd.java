/*
 * Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt.
 * Only the members the app calls; no ad ever fills.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Every load fails with no fill; it never rewards on its own. */
public final class RewardedVideoAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            // Fails at once on every load; a real load may fill later.
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
