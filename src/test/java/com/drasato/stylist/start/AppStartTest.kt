/*
 * Launches the app's LAUNCHER activity against the local StubServer and checks which activities it
 * leads to: onboarding over main on a first start, then main alone afterwards. start() runs the
 * main looper until the launcher activity finishes or 20 seconds pass, then drains the Intents
 * that Robolectric recorded. The test also checks that startup loaded a config with four clothes
 * types.
 */
package com.drasato.stylist.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.drasato.stylist.SApplication
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        StubServer.start(0)
        StubServer.pointHosts()
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * Builds whichever activity class the Intent's component names and takes it through setup().
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Starts the LAUNCHER activity and returns the activities it starts, the top one first. */
    private fun start(): List<String> {
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val end = System.currentTimeMillis() + 20_000
        // Idles the main looper and sleeps 20 ms each turn so that work on other threads can post
        // back. No assert follows the loop, so a timeout shows up as a wrong list.
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Each nextStartedActivity call hands out one recorded Intent, and the null it gives when
        // none are left ends the sequence.
        return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.shortClassName }.toList()
    }

    @Test
    fun launcherReachesMainWithOnboardingOnTopOnFirstStartOnly() {
        assertTrue(app is SApplication)
        assertEquals(listOf(".ui.onboarding.OnboardingActivity", ".ui.main.MainActivity"), start())
        assertEquals(4, ContentManager.getConfigData().tryOnBlock.sumOf { it.clothesTypes.size })
        // Opens onboarding once, after which the next start is expected to skip it.
        launch(Intent().setClassName(app, "com.drasato.stylist.ui.onboarding.OnboardingActivity"))

        assertEquals(listOf(".ui.main.MainActivity"), start())
    }
}
