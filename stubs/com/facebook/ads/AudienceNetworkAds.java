// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): set-up only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized");
    }
}
