/*
 * Stand-in for the AdMob ad service: told how a banner's load ended.
 */
package com.google.android.gms.ads;

/**
 * Has none of the real onAdOpened, onAdClicked or onAdClosed callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
