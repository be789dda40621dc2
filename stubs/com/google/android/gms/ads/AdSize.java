// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner. */
    public static final AdSize a = new AdSize();
}
