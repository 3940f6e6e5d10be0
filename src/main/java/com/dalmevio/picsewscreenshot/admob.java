/*
 * Wraps Google AdMob: a banner that stays hidden until it loads, and one static interstitial that
 * reloads after every close. initialInterstitial must run before requestNewInterstitial or
 * showInterstitial, because both use mInterstitialAd. Once any interstitial is clicked, runAds
 * becomes false and showInterstitial shows nothing for the rest of the process.
 */
package com.dalmevio.picsewscreenshot;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class admob {
    public static InterstitialAd mInterstitialAd;
    public static boolean runAds = true;
    public static int mCount;

    public static void admobBannerCall(Activity activity, LinearLayout linearLayout, String ad_banner){
        linearLayout.setVisibility(View.VISIBLE);
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(ad_banner);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.loadAd(new AdRequest.Builder().build());
        linearLayout.setVisibility(View.GONE);
        linearLayout.addView(mAdView);

        // The container becomes visible only when a banner fills, so an empty ad leaves no gap in
        // the layout.
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void initialInterstitial(Activity activity, String ad_inter){
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(ad_inter);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Starting the next load here keeps a filled ad ready for the following
                // showInterstitial.
                requestNewInterstitial();
            }

            @Override
            public void onAdClicked() {
                runAds = false;
            }
        });
        requestNewInterstitial();
    }

    public static void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(){
        if(runAds) {
            mInterstitialAd.show();
        }
    }

}
