// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** A flag with its default value. */
public final class bc<T> {
    final T a;

    bc(T defaultValue) {
        this.a = defaultValue;
    }
}
