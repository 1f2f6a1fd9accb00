/*
 * Stand-in for the AdMob class of this name (play-services-ads is not served here). There is no ad
 * network: loadAd never loads an ad, isLoaded is always false, and show has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Unlike AdMob, which throws without one, needs no ad unit id set first.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
