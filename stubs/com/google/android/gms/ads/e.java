package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view under the short name the app calls. There is no ad
 * network here: a load fails later on the main thread (see {@link c}) and the view stays empty.
 */
public class e extends View {
    a_2 listener;
    private d adSize;
    private String adUnitId;

    public e(Context context) {
        super(context);
    }

    public void setAdSize(d adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c request) {
        c.failLater(this);
    }
}
