// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** Makes the SDK's remote objects. */
public final class djf {
}
