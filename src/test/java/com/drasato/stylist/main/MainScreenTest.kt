/*
 * Drives MainActivity and WebViewActivity with Robolectric and reads the intents they start
 * through the shadow's nextStartedActivity queue. The drawer test marks the one-time offer as
 * shown and goes offline first, so nothing else lands in that queue between clicks. Chooser-style
 * actions are unwrapped through EXTRA_INTENT. The offer test moves the main looper clock across
 * the 3-second mark. It then shows that a second MainActivity in the same test starts nothing.
 */
package com.drasato.stylist.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.drasato.stylist.R
import com.drasato.stylist.billing.PaymentType
import com.drasato.stylist.ui.WebViewActivity
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.outfits.OutfitsActivity
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.PrefUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The Robolectric application gives the tests the prefs and the bundled assets.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the Robolectric main looper clock by ms and runs everything due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun drawerAndToolbarActionsSendTheirIntents() {
        NetworkStateManager.isOnline = false
        // Marking the offer as shown keeps its delayed launch out of the queue that each click
        // reads.
        PrefUtils.setOTOShown(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Clicks the view and returns the next intent the activity started.
        fun click(id: Int): Intent = activity.findViewById<View>(id).performClick().let { shadow.nextStartedActivity }
        // The support and share buttons wrap their real intent, so the target is read from
        // EXTRA_INTENT.
        fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

        click(R.id.button_plans).let {
            assertEquals(ShopActivity::class.java.name, it.component?.className)
            // The plans button opens the shop with type 2, while the timed offer uses type 1.
            assertEquals(2, it.getIntExtra(ShopActivity.TYPE, 0))
        }
        assertEquals("market://details?id=com.drasato.stylist", click(R.id.button_rate).dataString)
        click(R.id.button_support).inner().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:", it.dataString)
        }
        click(R.id.button_share_app).inner().let {
            assertEquals("text/plain", it.type)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.drasato.stylist"))
        }
        assertEquals("file:///android_asset/terms_of_use_v.1.0.html",
            click(R.id.button_terms).getStringExtra(WebViewActivity.URL))
        assertEquals("file:///android_asset/privacy_policy_v.1.0.html",
            click(R.id.button_privacy).getStringExtra(WebViewActivity.URL))

        val cancel = activity.findViewById<View>(R.id.button_cancel_subscription)
        assertEquals(View.GONE, cancel.visibility)
        // Reporting an active MONEY purchase shows the cancel-subscription button and hides plans.
        activity.onPremiumStateChanged(PaymentType.MONEY, true)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_plans).visibility)
        assertEquals("https://play.google.com/store/account/subscriptions",
            click(R.id.button_cancel_subscription).dataString)

        // The toolbar's outfits item is clicked through the shadow's menu helper.
        shadow.clickMenuItem(R.id.action_outfits)
        assertEquals(OutfitsActivity::class.java.name, shadow.nextStartedActivity.component?.className)
    }

    @Test
    fun webPageShowsTheBundledPage() {
        val url = "file:///android_asset/privacy_policy_v.1.0.html"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.URL, url)).setup().get()
        // The shadow WebView records the last URL it was asked to load, which must be the one from
        // the extra.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The asset named by the URL is also read directly, to show the file exists and has the
        // expected heading.
        val page = app.assets.open("privacy_policy_v.1.0.html").bufferedReader().readText()
        assertTrue(page.contains("Privacy Policy"))
    }

    @Test
    fun oneTimeOfferOpensOnceThreeSecondsAfterStart() {
        // First launch: nothing is started at 2900 ms; after 200 ms more, past 3000 ms, the offer
        // opens with type 1.
        val first = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        idle(2900)
        assertNull(first.nextStartedActivity)
        idle(200)
        first.nextStartedActivity.let {
            assertEquals(ShopActivity::class.java.name, it.component?.className)
            assertEquals(1, it.getIntExtra(ShopActivity.TYPE, 0))
        }
        // A second activity in the same test waits 3100 ms and starts nothing, so the offer opens
        // only once.
        val second = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        idle(3100)
        assertNull(second.nextStartedActivity)
    }
}
