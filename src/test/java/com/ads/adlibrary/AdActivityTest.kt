/*
 * Robolectric tests that drive AdActivity through its JSON start argument and check what reaches
 * the host: the texts and icon shown, the reward codes broadcast through AdUtils, the rewarded
 * placement, the adlog lines, the stored analytics and the retry timing. setUp loads both ad
 * managers against a plain host activity and drains the main looper. show starts AdActivity
 * through its start method and turns the intent that was fired into a fully set-up activity.
 */
package com.ads.adlibrary

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // setup() moves the host through create, start and resume, so it can start activities.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RewardedAdManager.loadRewardedAd(host)
        InterstitialAdManager.loadInterstitialAd(host)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(json: String): AdActivity {
        AdActivity.start(host, json)
        // nextStartedActivity removes the intent from the shadow's queue, so each call to show
        // consumes exactly one start.
        return Robolectric.buildActivity(AdActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Keeps only broadcasts with the plugin action aimed at this package. A value of -99 marks one
     * without a code, which no expected list contains.
     */
    private fun rewardCodes() = shadowOf(app).broadcastIntents
        .filter { it.action == AdUtils.ACTION_PLUGIN && it.`package` == app.packageName }
        .map { it.getIntExtra(AdUtils.EXTRA_CODE, -99) }

    /**
     * Reads the placement set on the rewarded ad for the unit ID that the manager uses.
     */
    private fun placement() = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", host).placement

    @Test
    fun successTypesShowTitleTextAndIcon() {
        // Each case gives the JSON, the expected title and number text, and the icon. Type 1 takes
        // its title from the JSON, and type 3 shows the message as the title with an empty number.
        val cases = listOf(
            Triple("""{"type":1,"message":"10","title":"Thanks"}""", "Thanks" to "Likes +10", R.drawable.popup_heart_buy_ic),
            Triple("""{"type":2,"message":"5"}""", "ORDER SUCCESS" to "Coins +5", R.drawable.popup_coins_buy_ic),
            Triple("""{"type":4,"message":"3"}""", "ORDER SUCCESS" to "Followers +3", R.drawable.popup_follow_buy_ic),
            Triple("""{"type":5,"message":"7"}""", "CHECK SUCCESS" to "Coins +7", R.drawable.popup_coins_buy_ic),
            Triple("""{"type":3,"message":"Payment failed"}""", "Payment failed" to "", R.drawable.failed_purchase_ic)
        )
        for ((json, texts, icon) in cases) {
            val screen = show(json)
            assertFalse(json, screen.isFinishing)
            assertEquals(json, texts.first, text(screen, R.id.tv_mopub_ad_native_top_title))
            assertEquals(json, texts.second, text(screen, R.id.tv_mopub_ad_native_top_number))
            val shown = screen.findViewById<ImageView>(R.id.iv_top_icon).drawable
            // Drawables are compared by constant state, because each getDrawable call returns a
            // new object.
            assertEquals(json, app.getDrawable(icon)!!.constantState, shown.constantState)
        }
    }

    @Test
    fun adCenterSendsCodeFourAndCloses() {
        val screen = show("""{"type":10,"message":"More coins"}""")
        val button = screen.findViewById<View>(R.id.btn_mopub_ad_native_ad_center)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(listOf(4), rewardCodes())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyBrokenOrUnknownJsonFinishes() {
        // Covers an empty string, text that does not parse, and an unhandled type. Each of these
        // must finish the activity at once.
        for (json in listOf("", "{not json", """{"type":7}""")) {
            assertTrue(json, show(json).isFinishing)
        }
    }

    @Test
    fun rewardedAdRewardsTheHost() {
        // In the shown enums, adType 4 is REWARD and adPosition 2 is GET_LIKE. The expected
        // broadcast code of 2 equals that position.
        val screen = show("""{"type":1,"adType":4,"adPosition":2}""")
        assertEquals("2_2", placement())
        assertEquals(listOf(2), rewardCodes())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rewardReachesTheHostAfterTheLoadingActivityIsCollected() {
        // Clears the private activityRef by reflection, as if the loading activity had been
        // collected, and still expects the reward broadcast.
        val ref = RewardedAdManager::class.java.getDeclaredField("activityRef").apply { isAccessible = true }
        (ref.get(null) as WeakReference<*>).clear()
        show("""{"type":1,"adType":4,"adPosition":2}""")
        assertEquals(listOf(2), rewardCodes())
    }

    @Test
    fun popupRewardButtonShowsTheRewardedAd() {
        // In the shown enums, adType 5 is POPUP and adPosition 5 is POPUP_LIKE. Here the rewarded
        // ad is shown by clicking the button.
        val screen = show("""{"type":1,"message":"10","adType":5,"adPosition":5}""")
        val button = screen.findViewById<View>(R.id.rewarded_video_btn)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals("5_2", placement())
        assertEquals(1, rewardCodes().size)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun interstitialIsShownAndTypesOverTenFinish() {
        ShadowLog.clear()
        // Type 11 is above ten, so the screen is expected to finish. The impression line comes
        // from InterstitialAdManager.onAdDisplayed through AdUtils.
        val screen = show("""{"type":11,"adType":3}""")
        assertTrue(ShadowLog.getLogsForTag("adlog").any { it.msg == "impression: inter" })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun interstitialIsNotShownAgainWhenThePopupComesBack() {
        ShadowLog.clear()
        AdActivity.start(host, """{"type":10,"message":"More coins","adType":3}""")
        val screen = Robolectric.buildActivity(AdActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Stops and restarts the activity, then requires exactly one impression line, so a second
        // resume must not show the interstitial again.
        screen.pause().stop().restart().start().resume()
        assertEquals(1, ShadowLog.getLogsForTag("adlog").count { it.msg == "impression: inter" })
        assertFalse(screen.get().isFinishing)
    }

    @Test
    fun userIdLogsTheUserIn() {
        show("""{"type":1,"userId":"42","userName":"ann"}""")
        val prefs = app.getSharedPreferences(AnalyticsHelper.PREFS, Context.MODE_PRIVATE)
        assertEquals("42", prefs.getString(AnalyticsHelper.KEY_USER_ID, null))
        val properties = JSONObject(prefs.getString(AnalyticsHelper.KEY_SUPER_PROPERTIES, null)!!)
        assertEquals("ann", properties.getString("user_name"))
        assertEquals(app.packageName, properties.getString("packageName"))
        // The userId is expected to become the AppLovin SDK user identifier as well.
        assertEquals("42", AppLovinSdk.getInstance(app).userIdentifier)
    }

    @Test
    fun failedLoadsBackOffUpToAMinuteAndALoadResetsIt() {
        val looper = shadowOf(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        // Seven failures in a row are expected to schedule reloads after 2, 4, 8, 16, 32 and 64
        // seconds. The seventh is also capped at 64, so two tasks run in the last step.
        repeat(7) { RewardedAdManager.onAdLoadFailed("YOUR_REWARDED_AD_UNIT_ID", null) }
        for (seconds in listOf(2L, 4L, 8L, 16L, 32L, 64L)) {
            assertEquals(start + seconds * 1000, looper.nextScheduledTaskTime.toMillis())
            // Advances the clock exactly to each expected time, so that reload fires and the next
            // one becomes the head of the queue.
            looper.idleFor(Duration.ofMillis(start + seconds * 1000 - SystemClock.uptimeMillis()))
        }
        // Duration.ZERO means no task is left queued.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        RewardedAdManager.onAdLoadFailed("YOUR_REWARDED_AD_UNIT_ID", null)
        // A single failure after the reloads expects a 2-second delay, which shows that the count
        // was reset in between.
        assertEquals(SystemClock.uptimeMillis() + 2000, looper.nextScheduledTaskTime.toMillis())
    }
}
