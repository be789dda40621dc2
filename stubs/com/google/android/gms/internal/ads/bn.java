// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flags. */
public final class bn {
    public static final bc<Boolean> cx = new bc<>(false);
    public static final bc<Boolean> cy = new bc<>(true);

    public static void a(Context context) {
    }
}
