package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener. Each callback does nothing unless overridden.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
