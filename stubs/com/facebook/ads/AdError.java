// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): the stand-ins fail no load.
package com.facebook.ads;

public class AdError {
}
