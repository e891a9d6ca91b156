package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. There is no ad network here: a load fails later on
 * the main thread (see {@link AdRequest}) and the view stays empty.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is ever shown, so the size changes nothing. */
    public void setAdSize(AdSize adSize) {
    }

    /** No ad network is asked, so the unit id changes nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        AdRequest.failLater(() -> listener);
    }
}
