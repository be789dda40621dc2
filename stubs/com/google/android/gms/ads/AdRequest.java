// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    /** The request's parameters, as handed to the SDK. */
    public final Bundle a = new Bundle();

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
