// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** The adapter-status listener handed to the settings object. */
public final class li {
}
