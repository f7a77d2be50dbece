/*
 * Stand-in for the AdMob ad service: a banner view that draws nothing and reports its loads to
 * its listener, read when the answer comes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.send(getContext(), () -> listener.onAdLoaded(), error -> listener.onAdFailedToLoad(error));
    }
}
