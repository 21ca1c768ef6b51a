/*
 * Stand-in for the Qonversion SDK: not the real library. There is no Qonversion backend here:
 * it keeps the user properties and attribution data the app sets, and its sync calls have
 * nothing to send them to. Only the members the app calls.
 */
package com.qonversion.android.sdk

import android.util.Log
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

class Qonversion private constructor(private val config: QonversionConfig) {
    private val userProperties = HashMap<QUserPropertyKey, String>()
    private val attributions = HashMap<QAttributionProvider, Map<String, Any>>()

    @Synchronized
    fun setUserProperty(key: QUserPropertyKey, value: String) {
        userProperties[key] = value
    }

    @Synchronized
    fun attribution(data: Map<String, Any>, provider: QAttributionProvider) {
        attributions[provider] = HashMap(data)
    }

    fun syncHistoricalData() = sync("historical data")

    fun syncPurchases() = sync("purchases")

    @Synchronized
    private fun sync(what: String) {
        Log.d(TAG, "sync $what (${config.launchMode}): no backend, ${userProperties.size} properties and ${attributions.size} attributions kept")
    }

    companion object {
        private const val TAG = "Qonversion"
        private var instance: Qonversion? = null

        @JvmStatic
        @Synchronized
        fun initialize(config: QonversionConfig): Qonversion =
            Qonversion(config).also { instance = it }

        @JvmStatic
        val shared: Qonversion
            @Synchronized get() = instance
                ?: throw IllegalStateException("Qonversion has not been initialized; call initialize() first")
    }
}
