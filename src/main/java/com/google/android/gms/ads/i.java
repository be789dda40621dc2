/*
 * Wraps one object built from the context and passes each setting (listener, request, ad unit id,
 * immersive flag) straight to it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ac;
import com.google.android.gms.internal.ads.dip;

public final class i {
    public final ac a;

    public i(Context context) {
        this.a = new ac(context);
        com.google.android.gms.common.internal.i.a(context, "Context cannot be null");
    }

    public final void a(AdListener adListener) {
        this.a.a(adListener);
        // A listener that is also a dip is passed a second time through the dip overload.
        if (adListener instanceof dip) {
            this.a.a((dip) adListener);
        }
    }

    public final void a(AdRequest adRequest) {
        // Only the request's a field is passed on, not the request itself.
        this.a.a(adRequest.a);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void a(boolean isImmersiveModeEnabled) {
        this.a.a(isImmersiveModeEnabled);
    }
}
