// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.ads;

/** Ad events; the stand-in never sends any by itself. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
