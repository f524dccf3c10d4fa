/*
 * Keeps the analytics user ID and the properties sent with events in the app's private "analytics"
 * preferences. Callers reach it through getSdk, which creates one instance on first use and
 * returns that same instance afterwards.
 */
package com.ads.adlibrary

import android.content.Context
import org.json.JSONObject

/** The app's analytics client: the logged-in user and the properties sent with every event. */
class AnalyticsHelper private constructor(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        const val PREFS = "analytics"
        const val KEY_USER_ID = "user_id"
        const val KEY_SUPER_PROPERTIES = "super_properties"

        private var sdk: AnalyticsHelper? = null

        @JvmStatic
        fun getSdk(context: Context): AnalyticsHelper {
            // Passes the application context rather than the caller's, so the cached instance
            // keeps no activity alive.
            return sdk ?: AnalyticsHelper(context.applicationContext).also { sdk = it }
        }
    }

    fun login(userId: String) {
        prefs.edit().putString(KEY_USER_ID, userId).apply()
    }

    fun setSuperProperties(properties: JSONObject) {
        // Stores the whole object as its JSON text, which replaces any earlier properties rather
        // than merging with them.
        prefs.edit().putString(KEY_SUPER_PROPERTIES, properties.toString()).apply()
    }
}
