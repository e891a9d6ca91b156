package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view under the short name the app calls. There is no ad
 * network here: a load fails later on the main thread (see {@link c}) and the view stays empty.
 */
public class e extends View {
    private a_2 listener;

    public e(Context context) {
        super(context);
    }

    /** No ad is ever shown, so the size changes nothing. */
    public void setAdSize(d adSize) {
    }

    /** No ad network is asked, so the unit id changes nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c request) {
        c.failLater(() -> listener);
    }
}
