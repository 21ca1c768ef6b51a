/*
 * Shows a splash screen while the content database is set up or updated, then opens the main
 * screen and finishes itself. Two flags gate the move to the main screen: endDB, set by the
 * database callback, and endShop, set by billing state changes. Both callbacks call
 * startMainActivity, and the first call that finds both flags true does the launch. Because
 * endShop starts true, only the database callback decides when the main screen opens.
 */
package com.drasato.stylist.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.BillingState
import com.drasato.stylist.billing.OnStateChangeListener
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.onboarding.OnboardingActivity
import com.drasato.stylist.utilities.Hosts
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.Utilities
import com.drasato.stylist.utilities.activateFullScreenMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity: AppCompatActivity(), OnStateChangeListener {

    /**
     * Becomes true only in the initOrUpdateDB callback.
     */
    private var endDB = false
    /**
     * Stays true after the first launch, so a second caller that also sees both flags true returns
     * without launching again.
     */
    private var startingActivity = false
    /**
     * Private monitor for the inner synchronized block in startMainActivity.
     */
    private val lockObj = Object()
    /**
     * Starts true, so onBillingStateChanged returns at once and never calls startMainActivity.
     */
    private var endShop = true

    /**
     * Runs from onCreate and again after a host is picked in showSelectUrlAlert.
     */
    private fun initDB() {
        ContentManager.initOrUpdateDB {
            endDB = true
            startMainActivity()
        }
    }

    override fun onBillingStateChanged(state: Int) {
        if (endShop)
            return

        // A not-initialised or preparing state means billing is still working; any other state
        // ends the wait.
        if (state == BillingState.STATE_NOT_INITIALISED || state == BillingState.STATE_PREPARING)
            return
        endShop = true
        startMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Before Android 12 a layout of this activity shows the splash in full screen. From
        // Android 12 on, the system splash is used; its keep condition always returns true, so it
        // stays until this activity goes away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            setContentView(R.layout.activity_splash)
            window.activateFullScreenMode()
        } else {
            installSplashScreen().setKeepOnScreenCondition { true }
        }

        initDB()
        // Preference writes run on the IO dispatcher, apart from the main-thread startup.
        lifecycleScope.launch(Dispatchers.IO) {
            val context = applicationContext
            PrefUtils.incrementSessionCounter(context)
            if (PrefUtils.isFirstStart(context)) {
                PrefUtils.resetFirstStart(context)
            }
        }
        // The listener is added before updateState, so a state change that updateState triggers
        // still reaches onBillingStateChanged. onDestroy removes it again.
        BillingManager.run {
            addStateListener(this@SplashActivity)
            updateState()
        }
    }

    override fun onDestroy() {
        BillingManager.removeStateListener(this)
        super.onDestroy()
    }

    /**
     * The dialog cannot be cancelled, so a host must be chosen. Item 0 picks the test host and
     * item 1 the production host, which is stored as the debug URL before the database loads again
     * from it.
     */
    private fun showSelectUrlAlert() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setTitle("Select URL")
            setCancelable(false)
            setItems(arrayOf("TEST", "PROD")) { _, item ->
                val url = if (item == 0) {
                    Hosts.contentTestUrl
                } else {
                    Hosts.contentUrl
                }
                Utilities.setUrl(url)
                PrefUtils.setDebugURL(applicationContext, url)
                initDB()
            }
            show()
        }
    }

    // Checked again under the lock so the main screen is started only once.
    @Synchronized
    private fun startMainActivity() {
        // The outer check avoids taking lockObj while either step is still running.
        if (endShop && endDB) {
            synchronized(lockObj) {
                if (endShop && endDB) {
                    if (startingActivity) {
                        return
                    }
                    startingActivity = true

                    // startActivities stacks OnboardingActivity on top of MainActivity, so leaving
                    // onboarding returns to the main screen.
                    if (PrefUtils.isNeedShowWT(this)) {
                        startActivities(
                            arrayOf(
                                Intent(this, MainActivity::class.java),
                                OnboardingActivity.createIntent(this)
                            )
                        )
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }

                    // Finishing removes the splash from the back stack.
                    finish()
                }
            }
        }
    }
}
