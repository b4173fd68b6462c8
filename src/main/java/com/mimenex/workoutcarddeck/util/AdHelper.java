/*
 * Lazily builds one ad request for banners and one for interstitials, caching each in a static
 * field so later calls return the same object.
 */
package com.mimenex.workoutcarddeck.util;

import android.content.res.Resources;

import com.google.android.gms.ads.AdRequest;

public class AdHelper {

    private static AdRequest bannerAdRequest;
    private static AdRequest interstitialAdRequest;

    public static AdRequest getBannerAd(Resources resources){
        // The first call creates the request, and any later call skips this branch and reuses it.
        if(bannerAdRequest == null){
            bannerAdRequest = new AdRequest.Builder().build();
        }
        return bannerAdRequest;
    }

    public static AdRequest getInterstitialAdRequest(Resources resources){
        if(interstitialAdRequest == null){
            interstitialAdRequest = new AdRequest.Builder().build();
        }
        return interstitialAdRequest;
    }
}
