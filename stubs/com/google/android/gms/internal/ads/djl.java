// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Makes the settings object through a factory. */
public final class djl {
    public djl(djf factory, Context context) {
    }

    public Object a(Context context, boolean remote) {
        return new dkx();
    }
}
