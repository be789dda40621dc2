// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** The banner: an empty view. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
