/*
 * Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt.
 * Only the members the app calls; no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view: the banner never fills. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** An unfilled banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
    }
}
