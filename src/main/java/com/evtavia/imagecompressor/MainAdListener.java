package com.evtavia.imagecompressor;

/**
 * Ad listener that opens the preview screen from a().
 */
class MainAdListener extends com.google.android.gms.ads.b_2 {
    final ImageCompressorActivity activity;

    MainAdListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    /**
     * The preview screen is opened from this ad callback rather than directly.
     */
    @Override
    public void a() {
        activity.startPreviewActivity();
    }
}
