package com.ads.adlibrary

import android.content.Context
import android.content.Intent
import android.util.Log

/** Tracks ad events in the log under "adlog" and hands rewards back to the host app. */
class AdUtils private constructor() {

    companion object {
        /** The broadcast that carries a reward code (extra [EXTRA_CODE]) to the host app. */
        const val ACTION_PLUGIN = "com.ads.adlibrary.PLUGIN"
        const val EXTRA_CODE = "code"

        private val instance = AdUtils()

        @JvmStatic
        fun getInstance(): AdUtils = instance
    }

    fun trackShouldShow(adType: String) = track("should_show", adType)

    fun trackImpression(adType: String) = track("impression", adType)

    fun trackRequest(adType: String, result: String) = track("request", "$adType $result")

    fun trackAdClick(adType: String, name: String) = track("click", "$adType $name")

    private fun track(event: String, detail: String) {
        Log.i("adlog", "$event: $detail")
    }

    fun sendPluginBroadcast(context: Context, code: Int) {
        context.sendBroadcast(Intent(ACTION_PLUGIN).setPackage(context.packageName).putExtra(EXTRA_CODE, code))
    }
}
