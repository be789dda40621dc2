// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's settings manager: one per process, set up once under its lock. */
public final class ad {
    public static final Object a = new Object();
    private static ad instance;

    public dkx b;
    public af c;

    public static ad a() {
        synchronized (a) {
            if (instance == null) {
                instance = new ad();
            }
            return instance;
        }
    }

    /** Called back when the SDK has started. */
    public void a(Context context) {
    }
}
