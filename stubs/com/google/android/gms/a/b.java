// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.a;

/** Wraps an object to hand it to the SDK. */
public final class b {
    public final Object value;

    private b(Object value) {
        this.value = value;
    }

    public static b a(Object value) {
        return new b(value);
    }
}
