/*
 * Persists the app's onboarding, offer, review and session state in the default SharedPreferences,
 * with static getters and setters per key. Every read passes a default so an absent key yields the
 * initial state, and the boolean keys are stored as "shown" or "not first" flags so a fresh
 * install reads as first start, offer and tour still needed, and review not shown. Writes use
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 */
package com.drasato.stylist.utilities

import android.content.Context

import androidx.preference.PreferenceManager

class PrefUtils {

    companion object {

        const val CONTENT_VERSION = "content_version"

        const val DEBUG_URL = "debug_url"

        const val IS_NOT_FIRST_START = "is_not_first_start"

        const val REVIEW_SHOWN = "review_shown"

        const val ONE_TIME_OFFER_SHOWN = "one_time_offer_shown"

        const val WELCOME_TOUR_SHOWN = "welcome_tour_shown"

        const val SESSION_COUNTER = "session_counter"

        const val IS_NOT_FIRST_SUCCESS_GENERATION = "is_not_first_success_generation"

        fun getContentVersion(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).getString(CONTENT_VERSION, "0") ?: "0"

        fun setContentVersion(context: Context, version: String) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().apply {
                putString(CONTENT_VERSION, version)
                apply()
            }
        }

        fun getDebugURL(context: Context): String? =
            PreferenceManager.getDefaultSharedPreferences(context).getString(DEBUG_URL, null)

        fun setDebugURL(context: Context, url: String) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().apply {
                putString(DEBUG_URL, url)
                apply()
            }
        }

        fun isFirstStart(context: Context) =
            !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_NOT_FIRST_START, false)

        fun resetFirstStart(context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().apply {
                // Writes true, so every later isFirstStart call returns false; nothing here clears
                // the flag again.
                putBoolean(IS_NOT_FIRST_START, true)
                apply()
            }
        }

        fun isReviewShown(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(REVIEW_SHOWN, false)

        fun setReviewShown(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(REVIEW_SHOWN, true)
                .apply()
        }

        fun isNeedShowOTO(context: Context) =
            !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(ONE_TIME_OFFER_SHOWN, false)

        fun setOTOShown(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(ONE_TIME_OFFER_SHOWN, true).apply()
        }

        fun isNeedShowWT(context: Context) =
            !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(WELCOME_TOUR_SHOWN, false)

        fun setWTShown(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(WELCOME_TOUR_SHOWN, true).apply()
        }

        fun incrementSessionCounter(context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing counter reads as 0, so the first call stores 1.
            var counter = prefs.getLong(SESSION_COUNTER, 0)
            counter++
            prefs.edit().apply {
                putLong(SESSION_COUNTER, counter)
                apply()
            }
        }

        fun isFirstSession(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(SESSION_COUNTER, 1) == 1L

        // Reports whether this is the first success and marks it as seen
        fun isFirstSuccessGeneration(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val result = prefs.getBoolean(IS_NOT_FIRST_SUCCESS_GENERATION, false)
            // The flag is set on every call, so only the first call returns true and later ones
            // return false.
            prefs.edit().apply {
                putBoolean(IS_NOT_FIRST_SUCCESS_GENERATION, true)
                apply()
            }
            return !result
        }
    }
}
