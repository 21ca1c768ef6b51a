/*
 * Sets up app-wide services at startup, only in the main process, and keeps a static reference to
 * the application so other code can reach a Context. Network, analytics and app-check managers are
 * initialized, crash reports are tagged with the analytics id, and then remote config is fetched.
 * Billing setup waits until remote config has been activated, from either the fetch or the
 * defaults.
 */
package com.drasato.stylist

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.multidex.MultiDexApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.drasato.stylist.analytic.AnalyticManager
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.remote_config.RCDefaults
import com.drasato.stylist.utilities.NetworkStateManager

class SApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so every process gets instance and context() works in
        // all of them.
        instance = this

        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans for this process's own entry to read its name.
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                // Only the main process (no ":suffix" in its name) sets up the app services
                if (processInfo.processName != null && !processInfo.processName.contains(':')) {
                    NetworkStateManager.init(this)
                    AnalyticManager.init(this)
                    AppCheckManager.init(this)
                    // Reads uuid only after AnalyticManager.init above, so this line must stay
                    // after it.
                    FirebaseCrashlytics.getInstance().setUserId(AnalyticManager.uuid)
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    // With a 3600-second interval, fetches within an hour of the last one are
                    // served from the cache.
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build()
                    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    firebaseRemoteConfig.fetchAndActivate()
                        .addOnFailureListener {
                            // Fall back to the bundled defaults when the fetch fails
                            firebaseRemoteConfig.setDefaultsAsync(RCDefaults.defaults)
                            firebaseRemoteConfig.activate()
                                .addOnCompleteListener { initShop() }
                            it.printStackTrace()
                        }
                        .addOnSuccessListener { initShop() }
                }
                break
            }
        }
    }

    fun initShop() {
        BillingManager.init(
            instance,
            "YOUR_BASE64_ENCODED_LICENSE_PUBLIC_KEY",
            AnalyticManager
        )
    }

    companion object {
        /**
         * Volatile makes the write in onCreate visible to other threads.
         */
        @Volatile
        @JvmStatic
        lateinit var instance: SApplication

        @JvmStatic
        fun context(): Context {
            return instance.applicationContext
        }
    }
}
