// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): an interstitial
// that fetches nothing. Its load finishes later on the main looper; show() displays a loaded ad and,
// with nobody to look, dismisses it at once. It logs what it does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "interstitial " + placementId + " loading");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i("AudienceNetwork", "interstitial " + placementId + " loaded");
            listener.onAdLoaded(this);
        });
    }

    public void show() {
        Log.i("AudienceNetwork", "interstitial " + placementId + " shown and dismissed");
        listener.onInterstitialDisplayed(this);
        loaded = false;
        listener.onInterstitialDismissed(this);
    }
}
