/*
 * Shows an ad popup described by a JSON string passed in the js extra, and reads that JSON only
 * once for each activity instance. onStart parses the JSON with fastjson and may log the user in
 * to analytics. It then calls setAdPosition, which fills positionInt, rewardType, rewardCode and
 * rewardName. These fields form the key for showRewardedAd, so setAdPosition must run before any
 * rewarded call. Next the adType field picks an interstitial or rewarded request, and the type
 * field picks the texts, icon and buttons. A parse error, an empty extra or an unknown type
 * finishes the activity.
 */
package com.ads.adlibrary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.alibaba.fastjson.JSON
import com.applovin.sdk.AppLovinSdk
import com.o.adlibrary.databinding.MopubAdBinding

import java.util.Locale

import kotlin.jvm.JvmStatic

class AdActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, which runs before onStart, so onStart can use the views without a
     * check.
     */
    private lateinit var binding: MopubAdBinding

    /**
     * 0 means no user id; analytics and the AppLovin user identifier are set only for a non-zero
     * value.
     */
    private var userId = 0L;
    /**
     * Stays -1 unless setAdPosition matches a known position.
     */
    private var positionInt = -1
    /**
     * Set only by the three POPUP_ positions; it reveals the rewarded video button.
     */
    private var popupMode = false
    private var userName = ""
    // onStart runs again when the user comes back from an ad or from the background
    private var shown = false

    companion object {
        /**
         * Callable from Java as AdActivity.start. FLAG_ACTIVITY_NEW_TASK lets a context that is
         * not an Activity start this screen.
         */
        @JvmStatic
        fun start(context: Context, json: String) {
            val i = Intent(context, AdActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("js", json)
            context.startActivity(i)
        }
    }


    /**
     * rewardType repeats across positions (0 coins, 1 follower, 2 like), while rewardCode tells
     * GET_COINS (0) apart from FREE_COINS (3); the type 10 button sets 4.
     */
    private var rewardType = -1
    private var rewardCode = -1
    private var rewardName = ""
    /**
     * An unmatched position leaves every field unchanged. The GET_ and FREE_ branches track a
     * click at once; the POPUP_ branches leave rewardCode alone and track nothing, because the
     * video button tracks on click.
     */
    private fun setAdPosition(adPosition: Int) {

        if (adPosition == CoreAdPositionEnum.GET_COINS.position) {
            //领取金币
            rewardType = 0
            rewardCode = 0
            positionInt = AdPosValidationStr.GET_COINS.positionInt
            rewardName = "get_coins"
            AdUtils.getInstance().trackAdClick("reward", rewardName)
        } else if (adPosition == CoreAdPositionEnum.GET_LIKE.position) {
            //领取点赞
            rewardType = 2
            rewardCode = 2
            positionInt = AdPosValidationStr.GET_LIKE.positionInt
            rewardName = "get_like"
            AdUtils.getInstance().trackAdClick("reward", rewardName)
        } else if (adPosition == CoreAdPositionEnum.GET_FOLLOWER.position) {
            //领取关注
            rewardType = 1
            rewardCode = 1
            positionInt = AdPosValidationStr.GET_FOLLOWER.positionInt
            rewardName = "get_follower"
            AdUtils.getInstance().trackAdClick("reward", rewardName)
        }else if(adPosition == CoreAdPositionEnum.FREE_COINS.position){
            //免费金币
            rewardType = 0
            rewardCode = 3
            positionInt = AdPosValidationStr.FREE_COINS.positionInt
            rewardName = "free_coins"
            AdUtils.getInstance().trackAdClick("reward", rewardName)
        }else if (adPosition == CoreAdPositionEnum.POPUP_LIKE.position) {
            //点赞弹窗
            popupMode = true
            rewardName = "popup_like"
            rewardType = 2
            positionInt = AdPosValidationStr.COMPLETE_ORDER.positionInt
        } else if (adPosition == CoreAdPositionEnum.POPUP_FOLLOWER.position) {
            //关注弹窗
            popupMode = true
            rewardName = "popup_follower"
            rewardType = 1
            positionInt = AdPosValidationStr.COMPLETE_ORDER.positionInt
        } else if (adPosition == CoreAdPositionEnum.POPUP_COINS.position) {
            //金币弹窗
            popupMode = true
            rewardName = "popup_coins"
            rewardType = 0
            positionInt = AdPosValidationStr.COMPLETE_ORDER.positionInt
        }
    }

    /**
     * Logs the user in, then attaches device, locale, package and user fields as super properties;
     * any exception is printed and does not reach onStart.
     */
    private fun registerAnalytics(context: Context, userId: String) {
        try {
            AnalyticsHelper.getSdk(context).login(userId)

            var info = org.json.JSONObject()
            info.put("base_model", Build.MODEL)
            info.put("base_sysversion", Build.VERSION.SDK_INT)
            info.put("base_manufactor", Build.BRAND)
            info.put("base_snumber", Build.SERIAL)

            info.put("base_language", Locale.getDefault().language)
            // Wrapped on its own so a failed ANDROID_ID read still leaves the other properties in
            // place.
            try {
                info.put("base_androidid", Settings.System.getString(context.contentResolver,
                    Settings.System.ANDROID_ID));
            } catch (e: Exception) {
            }
            info.put("user_name", userName)
            info.put("user_id", "$userId")
            info.put("packageName", context.packageName)

            info.put("bundle_id", context.packageName)
            info.put("base_country", Locale.getDefault().country)
            info.put("product_type","like_android")


            AnalyticsHelper.getSdk(context).setSuperProperties(info);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.mopub_ad);
    }

    override fun onStart() {
        super.onStart()
        if (shown) return
        shown = true
        // A missing or empty extra closes the screen before anything is shown.
        var js = intent.getStringExtra("js");
        if (TextUtils.isEmpty(js)) {
            finish()
            return;
        }
        try {
            // fastjson's getIntValue gives 0 for a missing key, so a JSON with no type falls to
            // the else branch below and finishes.
            var jsObj = JSON.parseObject(js)
            val type = jsObj.getIntValue("type")
            val msg = jsObj.getString("message");
            val title = jsObj.getString("title");
            val adType = jsObj.getIntValue("adType")
            val adPosition = jsObj.getIntValue("adPosition")

            var userId = jsObj.getString("userId");
            // A non-numeric id makes toLong throw, which the outer catch turns into finish().
            if (userId != null && userId.length > 0) {
                this.userId = userId.toLong()
            }
            userName = jsObj.getString("userName") ?: "";
            if (this.userId != null && this.userId != 0L) {
                registerAnalytics(this, "${this.userId}")
                AppLovinSdk.getInstance(this@AdActivity).setUserIdentifier("${this.userId}")
            }

            // Must come before the adType branch, because the rewarded key is built from these
            // fields; for example, positionInt 7 with rewardType 2 gives "7_2".
            setAdPosition(adPosition)

            // NON, BANNER and POPUP make no ad request here; only the popup views below are set
            // up.
            if (adType == CoreAdTypeEnum.NON.type || adType == CoreAdTypeEnum.BANNER.type) {

            } else if (adType == CoreAdTypeEnum.INTER.type) {
                InterstitialAdManager.showAd()
                // An interstitial with type above 10 closes at once; type 10 or lower keeps the
                // popup behind it.
                if (type > 10) {
                    finish()
                }
            } else if (adType == CoreAdTypeEnum.REWARD.type) {
                RewardedAdManager.showRewardedAd( "${positionInt}_${rewardType}",rewardCode);
                finish()
            } else if (adType == CoreAdTypeEnum.POPUP.type) {

            }

            binding.btnClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })

            if (popupMode) {
                //展示视频领按钮
                binding.rewardedVideoBtn.visibility = View.VISIBLE
            }
            // Runs setAdPosition again with the captured position so the key is rebuilt, tracks
            // the click, requests the rewarded ad and closes.
            binding.rewardedVideoBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setAdPosition(adPosition);
                    AdUtils.getInstance().trackAdClick("reward", rewardName)
                    RewardedAdManager.showRewardedAd( "${positionInt}_${rewardType}",rewardCode);
                    finish();
                }
            })


            // Types 1, 2 and 4 default the title to ORDER SUCCESS and type 5 to CHECK SUCCESS; for
            // example, type 2 with message 50 shows Coins +50. Types 3 and 10 use the raw message
            // as the title.
            when (type) {
                1 -> {
                    binding.tvMopubAdNativeTopTitle.text = if (TextUtils.isEmpty(title)) "ORDER SUCCESS" else title
                    updateTopText("Likes +$msg")
                    binding.ivTopIcon.setImageResource(R.drawable.popup_heart_buy_ic)
                }
                2 -> {
                    binding.tvMopubAdNativeTopTitle.text = if (TextUtils.isEmpty(title)) "ORDER SUCCESS" else title
                    updateTopText("Coins +$msg")
                    binding.ivTopIcon.setImageResource(R.drawable.popup_coins_buy_ic)
                }
                3 -> {
                    binding.tvMopubAdNativeTopTitle.text = msg
                    binding.ivTopIcon.setImageResource(R.drawable.failed_purchase_ic)
                }
                4 -> {
                    binding.tvMopubAdNativeTopTitle.text = if (TextUtils.isEmpty(title)) "ORDER SUCCESS" else title
                    updateTopText("Followers +$msg")
                    binding.ivTopIcon.setImageResource(R.drawable.popup_follow_buy_ic)
                }
                5 -> {
                    binding.tvMopubAdNativeTopTitle.text = if (TextUtils.isEmpty(title)) "CHECK SUCCESS" else title
                    updateTopText("Coins +$msg")
                    binding.ivTopIcon.setImageResource(R.drawable.popup_coins_buy_ic)

                }
                // Only type 10 shows the center button; a click sets rewardCode to 4, broadcasts
                // it and closes.
                10 -> {
                    binding.tvMopubAdNativeTopTitle.text = msg
                    binding.btnMopubAdNativeAdCenter.visibility = View.VISIBLE
                    binding.btnMopubAdNativeAdCenter.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            rewardCode=4
                            AdUtils.getInstance().sendPluginBroadcast(this@AdActivity,rewardCode )
                            finish()
                        }
                    })
                }
                else -> finish()
            }

        } catch (e: java.lang.Exception) {
            finish()
        }
    }

    /**
     * Sets the number line; only the exact string v hides the title view instead and leaves the
     * number untouched.
     */
    private fun updateTopText(s: String) {
        if (TextUtils.equals("v", s)) {
            binding.tvMopubAdNativeTopTitle.visibility = View.GONE
        } else {
            binding.tvMopubAdNativeTopNumber.text = s
        }
    }


}
