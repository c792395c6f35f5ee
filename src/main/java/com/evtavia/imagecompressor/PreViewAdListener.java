package com.evtavia.imagecompressor;

import android.view.View;

/**
 * Ad listener for the preview screen; makes the ad view visible from d().
 */
class PreViewAdListener extends com.google.android.gms.ads.b_2 {

    final ImageCompressorPreViewActivity activity;
    PreViewAdListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void a(int error) {
        super.a(error);
    }

    @Override
    public void d() {
        super.d();
        activity.bannerAdView.setVisibility(View.VISIBLE);
    }
}
