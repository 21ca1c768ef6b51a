/*
 * Reads remote config strings by key and parses them with Gson into typed configs. It keeps the
 * union of product IDs from both subscription configs in one set until reset() clears it.
 */
package com.drasato.stylist.remote_config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

object RConfigManager {
    private val gson: Gson = GsonBuilder().create()
    private val purchasesIDs = HashSet<String>()

    /**
     * Returns null when the stored string is not valid JSON for classOfT, since the
     * JsonSyntaxException is caught. Gson also yields null for an empty string.
     */
    fun <T> createFromJson(key: String, classOfT: Class<T>): T? {
        val content = FirebaseRemoteConfig.getInstance().getString(key)
        var config: T? = null
        try {
            config = gson.fromJson(content, classOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return config
    }

    fun reset() {
        purchasesIDs.clear()
    }

    /**
     * The set is filled only while empty, so an empty result triggers a reread on every call. The
     * HashSet drops IDs shared by both lists. Callers receive the live set, which a later reset()
     * empties.
     */
    fun getPurchasesIDs(): Set<String> {
        if (purchasesIDs.isEmpty()) {
            val ssWtConfig = createFromJson(RCKeys.ss_wt, SsWtConfig::class.java)
            val configInternal = createFromJson(RCKeys.ss_internal, SsConfig::class.java)
            ssWtConfig?.let { purchasesIDs.addAll(it.list) }
            configInternal?.let { purchasesIDs.addAll(it.list) }
        }
        return purchasesIDs
    }
}
