// Stand-in for the AdMob SDK (an ad service, not rebuilt here): an interstitial that fetches nothing.
// Its load finishes later on the main looper; show() displays a loaded ad and, with nobody to look,
// closes it at once. It logs what it does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "interstitial " + adUnitId + " loading");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i("AdMob", "interstitial " + adUnitId + " loaded");
            adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            Log.i("AdMob", "interstitial " + adUnitId + " not loaded yet");
            return;
        }
        loaded = false;
        Log.i("AdMob", "interstitial " + adUnitId + " shown and closed");
        adListener.onAdClosed();
    }
}
