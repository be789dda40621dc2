// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** A listener that also takes the SDK's internal ad events. */
public interface dip {
}
