// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the listener of AdView and InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
