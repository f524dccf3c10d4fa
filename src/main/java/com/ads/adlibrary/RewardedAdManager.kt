/*
 * Loads and shows a single AppLovin MAX rewarded ad, reloading it after it is hidden or fails to
 * display, and retrying failed loads with a growing delay. loadRewardedAd must run first, because
 * it creates the ad and registers this object as its listener. showRewardedAd records a placement
 * number and shows the ad only when it is ready. On reward, that number goes out through AdUtils,
 * which also receives request, impression and should-show tracking events.
 */
package com.ads.adlibrary

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

object RewardedAdManager:MaxRewardedAdListener {

    private lateinit var rewardedAd: MaxRewardedAd

    private var activityRef: WeakReference<Activity>? = null
    // Rewards still reach the host after the activity that loaded the ad is collected.
    private lateinit var appContext: Context
    /**
     * Written by showRewardedAd and read in onUserRewarded; it stays -1 until the first show call.
     */
    private var rewardPlacement =-1

    private var retryAttempt = 0.0
    private const val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"


    /**
     * One shared Runnable, so a delayed retry reloads whichever ad instance rewardedAd holds when
     * it runs.
     */
    object ReloadAdTask : Runnable {
        override fun run() {
            rewardedAd.loadAd();
        }
    }

    fun loadRewardedAd(activity: Activity) {
        activityRef = WeakReference(activity)
        appContext = activity.applicationContext
        activityRef?.let {
            it.get()?.let { mActivity ->
                rewardedAd = MaxRewardedAd.getInstance(REWARDED_AD_UNIT_ID, mActivity)
                rewardedAd.setListener(this)
                rewardedAd.loadAd()
            }
        }
    }
    /**
     * The placement is stored even when nothing is shown, so a later reward reports the most
     * recent number passed here.
     */
    fun showRewardedAd(placement:String,rewardPlacement:Int) {
        this.rewardPlacement = rewardPlacement
        // Without this check, calling before loadRewardedAd would throw on the uninitialized
        // lateinit field.
        if(::rewardedAd.isInitialized) {
            if (rewardedAd.isReady) {
                rewardedAd.showAd(placement)
            }
        }
    }
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdUtils.getInstance().trackShouldShow("reward");
        rewardedAd.loadAd()
    }
    override fun onAdDisplayed(maxAd: MaxAd) {
        AdUtils.getInstance().trackShouldShow("reward");
        AdUtils.getInstance().trackImpression("reward");
    }

    override fun onAdHidden(maxAd: MaxAd) {
        rewardedAd.loadAd()

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.i("adlog","onAdLoadFailed:" + error)
        AdUtils.getInstance().trackRequest("reward","failed");
        // Delays run 2, 4, 8, 16 and 32 seconds for failures one to five, then 64 seconds from the
        // sixth on.
        retryAttempt++;
        // exponential backoff, capped at 64 seconds
        val delayMillis: Long =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())

        // The no-argument Handler posts to the looper of the thread delivering this callback.
        Handler().postDelayed(ReloadAdTask, delayMillis)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        Log.i("adlog","onAdLoaded:" + maxAd)
        AdUtils.getInstance().trackRequest("reward","success");
        // Resetting means the next run of failures starts again at a 2-second delay.
        retryAttempt = 0.0
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd) {
        Log.i("adlog","onRewardedVideoCompleted:" + maxAd)
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd) {
        Log.i("adlog","onRewardedVideoStarted:" + maxAd)
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        Log.i("adlog","onUserRewarded:" + maxAd + "," + maxReward)
        AdUtils.getInstance().sendPluginBroadcast(activityRef?.get() ?: appContext,rewardPlacement)
    }

    override fun onAdClicked(maxAd: MaxAd) {

    }
}
