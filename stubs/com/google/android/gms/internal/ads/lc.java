// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Takes the app id at start. */
public final class lc {
    public static void a(Context context, String appId) {
    }
}
