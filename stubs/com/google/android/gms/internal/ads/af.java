// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** The initialisation status given when the SDK cannot report it. */
public final class af {
    public af(ad settingManager) {
    }
}
