// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an interstitial ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void showAd() {
        show();
    }
}
