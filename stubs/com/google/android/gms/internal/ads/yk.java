// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class yk {
    public static void c(String message) {
        Log.i("Ads", message);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
