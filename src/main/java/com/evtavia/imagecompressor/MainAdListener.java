package com.evtavia.imagecompressor;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that opens the preview screen from onAdClosed().
 */
class MainAdListener extends AdListener {
    final ImageCompressorActivity activity;

    MainAdListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    /**
     * The preview screen is opened from this ad callback rather than directly.
     */
    @Override
    public void onAdClosed() {
        activity.startPreviewActivity();
    }
}
