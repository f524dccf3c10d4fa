/*
 * Loads and shows AppLovin MAX interstitial ads for one ad unit, with this object as the ad's
 * listener. loadInterstitialAd must run first because it creates the ad and starts the first load.
 * Later loads come from the callbacks: after a hidden ad, after a failed display, or after a
 * failed load with a growing delay. A successful load resets retryAttempt, and each failed load
 * raises it.
 */
package com.ads.adlibrary

import android.app.Activity
import android.os.Handler
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

object InterstitialAdManager : MaxAdListener {

    private lateinit var interstitialAd: MaxInterstitialAd

    private var retryAttempt = 0.0
    private const val INTER_AD_UNIT_ID = "YOUR_INTER_AD_UNIT_ID"

    /**
     * Reads interstitialAd when it runs, so a delayed retry reloads whichever ad was created most
     * recently.
     */
    private val reloadAdTask = Runnable { interstitialAd.loadAd() }

    fun loadInterstitialAd(activity: Activity) {
        interstitialAd = MaxInterstitialAd(INTER_AD_UNIT_ID, activity)
        interstitialAd.setListener(this)
        interstitialAd.loadAd()
    }

    /** Does nothing until loadInterstitialAd has run and an ad is ready. */
    fun showAd() {
        if (::interstitialAd.isInitialized && interstitialAd.isReady) {
            interstitialAd.showAd()
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        AdUtils.getInstance().trackRequest("inter", "success")
        retryAttempt = 0.0
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.i("adlog", "inter onAdLoadFailed:" + error)
        AdUtils.getInstance().trackRequest("inter", "failed")
        // exponential backoff, capped at 64 seconds, as for rewarded ads
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // Posts on a Handler bound to the calling thread's looper. A retryAttempt of 1 waits 2 s,
        // 3 waits 8 s, and 6 or more stays at 2^6 = 64 s.
        Handler().postDelayed(reloadAdTask, delayMillis)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        AdUtils.getInstance().trackShouldShow("inter")
        AdUtils.getInstance().trackImpression("inter")
    }

    /**
     * A failed display still counts as a should_show event, and a new load starts so that a later
     * showAd call can succeed.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdUtils.getInstance().trackShouldShow("inter")
        interstitialAd.loadAd()
    }

    override fun onAdHidden(maxAd: MaxAd) {
        interstitialAd.loadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }
}
