// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/** The interstitial behind com.google.android.gms.ads.i: it keeps what it is asked and shows nothing. */
public final class ac {
    public Bundle request;
    public int shows;

    public ac(Context context) {
    }

    public void a(AdListener listener) {
    }

    public void a(dip listener) {
    }

    /** Loads: the stand-in only keeps the request. */
    public void a(Bundle request) {
        this.request = request;
    }

    public void a(String adUnitId) {
    }

    public void a(boolean immersiveMode) {
    }

    /** Shows the loaded ad: the stand-in only counts the call. */
    public void b() {
        shows++;
    }
}
