/*
 * Tracks how many free generations and regenerations remain. It uses Firebase Remote Config limits
 * and stores the counts in SharedPreferences. The counters load once, on first use of the object.
 * initGeneration or initReGeneration marks an operation as pending only while its counter is above
 * zero. endGeneration clears the pending flag, and when apply is true it spends one use and saves
 * the new count.
 */
package com.drasato.stylist

import android.content.Context.MODE_PRIVATE
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AppManager {

    const val FREE_COUNTER = "free_counter"
    const val FREE_RG_COUNTER = "free_rg_counter"

    @Volatile
    private var freeCounter = 0

    @Volatile
    private var freeRGCounter = 0

    var isGeneration = false
    var isReGeneration = false

    fun getFreeCounter(): Int = freeCounter
    fun getFreeRGCounter(): Int = freeRGCounter

    fun endGeneration(apply: Boolean) {
        if (isGeneration) {
            isGeneration = false
            // With apply false the flag is cleared without spending a use, and the method returns
            // at once.
            if (!apply) return
            freeCounter--
            saveGCounter(freeCounter)
        }
        if (isReGeneration) {
            isReGeneration = false
            if (!apply) return
            freeRGCounter--
            saveRGCounter(freeRGCounter)
        }
    }

    fun initGeneration() {
        if (freeCounter > 0)
            isGeneration = true
    }

    fun initReGeneration() {
        if (freeRGCounter > 0)
            isReGeneration = true
    }

    /**
     * Runs on first access to the object, so SApplication.context() must be available by then.
     */
    init {
        freeCounter = readGCounter()
        freeRGCounter = readRGCounter()
    }

    /**
     * The stored count is capped by the remote limit: with remote 3 and a saved 5 it returns 3,
     * and with nothing saved it returns 3.
     */
    fun readGCounter(): Int {
        val remote = FirebaseRemoteConfig.getInstance().getLong("free_generation_count").toInt()
        val sp = SApplication.context().getSharedPreferences("app_preferences", MODE_PRIVATE)
        return sp.getInt(FREE_COUNTER, remote).run {
            if (this > remote) remote else this
        }
    }

    fun readRGCounter(): Int {
        val remote = FirebaseRemoteConfig.getInstance().getLong("free_regeneration_count").toInt()
        val sp = SApplication.context().getSharedPreferences("app_preferences", MODE_PRIVATE)
        return sp.getInt(FREE_RG_COUNTER, remote).run {
            if (this > remote) remote else this
        }
    }

    fun saveGCounter(count: Int) {
        val sp = SApplication.context().getSharedPreferences("app_preferences", MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(FREE_COUNTER, count)
        // apply writes in the background, so the in-memory counter is what the rest of the session
        // reads.
        editor.apply()
    }

    fun saveRGCounter(count: Int) {
        val sp = SApplication.context().getSharedPreferences("app_preferences", MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(FREE_RG_COUNTER, count)
        editor.apply()
    }
}
