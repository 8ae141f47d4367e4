/*
 * launchInterstitial builds an interstitial ad and loadInterstitial requests it; the listener set
 * at launch shows the ad once the request has loaded it. Launch must come first: while the field
 * is still null, load does nothing, and it stays null when the stored noAds value is 1. Each
 * launch replaces the ad held before.
 */
package com.melrilin.themesminecraft.view.widget;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melrilin.themesminecraft.R;

/**
 * Interstitial ad that is shown as soon as it has loaded, unless "no ads" has been bought.
 */
public class AdMob {

    private InterstitialAd interstitialAd;

    public AdMob() {
    }

    public void launchInterstitial(Context context) {
        if (new SharedPreferencesControl(context).SharedReadInt("noAds", "noAds") == 1) {
            return;
        }
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
