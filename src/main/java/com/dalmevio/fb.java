/*
 * Holds one Facebook Audience Network interstitial and one banner in static fields shared by the
 * whole process. interFb builds the interstitial, hooks its listener and starts the first load.
 * FBshowAds shows the ad only once a load has finished, and it needs interFb to have run first.
 * bannerFb adds a banner to a layout.
 */
package com.dalmevio;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class fb {
    public static AdView adView;
    static InterstitialAd finalInterstitialAd;

    /**
     * Each call replaces the stored interstitial with a new one for the given placement id.
     */
    public static void interFb(InterstitialAd interstitialAd, Context context, String fb_unit){
        finalInterstitialAd = new InterstitialAd(context, fb_unit);
        finalInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after a close keeps a filled ad waiting for the next FBshowAds call.
                if (!finalInterstitialAd.isAdLoaded()){
                    finalInterstitialAd.loadAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (!finalInterstitialAd.isAdLoaded()){
                    finalInterstitialAd.loadAd();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // FBshowAds stays silent until this first load completes.
        if (!finalInterstitialAd.isAdLoaded()){
            finalInterstitialAd.loadAd();
        }
    }

    public static void FBshowAds(){
        if(finalInterstitialAd.isAdLoaded()){
            finalInterstitialAd.show();
        }
    }

    public static void bannerFb(Context context, LinearLayout linearLayout){
        // Each call adds another banner view to the layout, and the static field keeps only the
        // latest one.
        adView = new AdView(context, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        linearLayout.addView(adView);

        // Request an ad
        adView.loadAd();

    }


}
