/*
 * Wraps one AdMob interstitial that is created and starts loading in the constructor. Each
 * showInterstitial overload either shows the ad when it has loaded or performs its follow-up step
 * at once: finish the given Activity, start an activity class, start an Intent, or nothing. Each
 * show path installs an AdListener whose onAdClosed requests a fresh ad and then performs that
 * step, so the navigation happens only after the user closes the ad. The click counter is static
 * and shared by all instances, but only the Context overload compares it with maxInterstitial.
 */
package com.zenvonia.shape.baby.pic.editor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    /**
     * Shared across all Ads objects; every showInterstitial overload increments it, and the three
     * overloads that show through showAd reset it to 1 after showing.
     */
    private static int countClickInterstitial = 1;
    private int maxInterstitial = 4;
    private Context mContext;
    private InterstitialAd mInterstitialAd;

    public Ads( @NonNull Context context) {
        mContext = context;
        // The ad unit id is kept Base64-encoded and decoded to a String here before being set on
        // the ad.
        byte[] decoded = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzU3MDc5NzUwNjc=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(decoded));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    public void showInterstitial(Context context) {
        countClickInterstitial++;
        // Starting from 1, the count reaches 4 on the third call, so with a loaded ad every third
        // call shows it. Calls to the other overloads also raise the count and can bring that
        // point forward. Any call that does not show the ad finishes an Activity context at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial  >= maxInterstitial) {
            showAd(context);
            countClickInterstitial = 1;
        } else {
            if(context instanceof Activity){
                ((Activity)context).finish();
            }
        }
    }

    /**
     * Shows a loaded ad with a reload-on-close listener but does not reset the counter; with no ad
     * ready it does nothing.
     */
    public void showInterstitial( ) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });
            mInterstitialAd.show();
        }
    }

    /**
     * Starts the activity for clas at once when no ad is ready, otherwise only after the ad is
     * closed.
     */
    public void showInterstitial(final Class<?> clas) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            showAd(clas);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, clas));
        }
    }

    public void showInterstitial(final Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()  ) {
            showAd(intent);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad with the reload-on-close listener, leaves the counter unchanged and does
     * nothing when no ad is ready.
     */
    public void selfInterstitial(final Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            showAd();
        }
    }

    /**
     * Each showAd call replaces the ad's listener, so only the follow-up set by the latest call
     * runs when the ad closes.
     */
    private void showAd() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
        mInterstitialAd.show();
    }
    private void showAd(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // The Activity is finished only after the ad closes; a context that is not an
                // Activity is left as it is.
                if(context instanceof Activity){
                    ((Activity)context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showAd(final Class<?> clas) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mContext.startActivity(new Intent(mContext, clas));
            }
        });
        mInterstitialAd.show();
    }
    private void showAd(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }
}
