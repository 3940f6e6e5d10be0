// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): a banner that
// fetches nothing. Its load finishes later on the main looper, as a network's would, and it logs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "banner " + placementId + " loading");
        new Handler(Looper.getMainLooper()).post(
                () -> Log.i("AudienceNetwork", "banner " + placementId + " loaded"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }
}
