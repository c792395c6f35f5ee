package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener: a() when an ad is closed, a(int) when it fails to
 * load, d() when it has loaded. Each does nothing unless overridden.
 */
public class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
