package com.evtavia.imagecompressor;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for the preview screen; makes the ad view visible from onAdLoaded().
 */
class PreViewAdListener extends AdListener {

    final ImageCompressorPreViewActivity activity;
    PreViewAdListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.bannerAdView.setVisibility(View.VISIBLE);
    }
}
