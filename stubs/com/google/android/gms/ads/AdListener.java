/*
 * Stand-in for the AdMob class of this name (play-services-ads is not served here). There is no ad
 * network: no ad ever loads, so no listener is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
