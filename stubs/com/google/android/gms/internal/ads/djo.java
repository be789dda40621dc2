// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

/** The SDK's registry of shared parts: the factory and the flag reader. */
public final class djo {
    private static final djf factory = new djf();
    private static final djo flags = new djo();

    public static djf b() {
        return factory;
    }

    public static djo e() {
        return flags;
    }

    /** Reads a flag: with no server settings, its default. */
    public <T> T a(bc<T> flag) {
        return flag.a;
    }
}
