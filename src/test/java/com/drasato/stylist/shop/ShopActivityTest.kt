/*
 * Drives ShopActivity under Robolectric with the stub billing store, which never takes payment, so
 * every purchase attempt is expected to come back as a cancel and leave BillingManager.isPremium
 * false. setUp loads products through BillingManager and only then registers billingListener,
 * which counts the cancels. openShop captures the Intent that ShopActivity.start builds and
 * launches the shop from it. One test covers the single trial offer, the other the plan list, its
 * links and the offline alert.
 */
package com.drasato.stylist.shop

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.BillingUpdatesListener
import com.drasato.stylist.billing.settle
import com.drasato.stylist.ui.shop.SSItemsAdapter
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.ui.shop.ShopViewModel
import com.drasato.stylist.utilities.NetworkStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Counts onBillingCancel calls, and each purchase that the store ends with USER_CANCELED is
     * expected to add one.
     */
    private var cancels = 0
    /**
     * The other two callbacks throw AssertionError, so a reported payment or billing error is
     * never taken as a pass.
     */
    private val billingListener = object : BillingUpdatesListener {
        override fun onBillingCancel() { cancels++ }
        override fun onBillingError(responseCode: Int) = throw AssertionError("billing error $responseCode")
        override fun onBillingSuccess(productId: String, transactionId: String) = throw AssertionError("paid")
    }

    @Before
    fun setUp() {
        settle() // the app's start loads the store's products
        // Reset to online for every test, since the second test leaves it false to reach the
        // no-connection alert.
        NetworkStateManager.isOnline = true
        BillingManager.loadProductsAndState()
        settle()
        // Removed again in tearDown, because BillingManager outlives a single test and would
        // otherwise still call the listeners of earlier tests.
        BillingManager.addBillingListener(billingListener)
    }

    @After
    fun tearDown() = BillingManager.removeBillingListener(billingListener)

    private fun openShop(type: Int): ShopActivity {
        // A plain Activity acts as the caller, and Robolectric records the Intent it starts
        // instead of launching anything.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShopActivity.start(host, type)
        val intent: Intent = shadowOf(host).nextStartedActivity
        // Built from the captured Intent so that the activity sees what start() put into it;
        // setup() takes it through create, start and resume.
        val activity = Robolectric.buildActivity(ShopActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /**
     * Settles after the click because the stub client posts its answers to the main looper.
     */
    private fun ShopActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun singleOfferShowsTrialAndPriceAndItsPurchaseEndsUnpaid() {
        val shop = openShop(1)
        // The trial product in Catalog is P3D at 0 followed by P1W at 4,990,000 micros USD, which
        // gives 3 days free and then $4.99 per week.
        assertEquals("3 days free, then $4.99 per week", shop.findViewById<TextView>(R.id.amount_text).text.toString())

        // Both views are expected to start a purchase, so two clicks give two cancels and the shop
        // stays open.
        shop.click(R.id.tap_text)
        shop.click(R.id.amount_text)
        assertEquals(2, cancels)
        assertFalse(BillingManager.isPremium)
        assertFalse(shop.isFinishing)

        shop.click(R.id.button_close)
        assertTrue(shop.isFinishing)
    }

    @Test
    fun planListSelectsFocusAndTapsAndContinueEndsUnpaidOrOfflineAlert() {
        val shop = openShop(2)
        val list = shop.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter as SSItemsAdapter
        // ViewModelProvider returns the instance already kept in the activity's ViewModelStore, so
        // this reads the shop's own model.
        val model = ViewModelProvider(shop)[ShopViewModel::class.java]
        assertEquals(2, adapter.itemCount)
        assertEquals(0, adapter.selectedIndex)
        assertEquals("com.utilities.stylelab.1week", model.selectedProductId)
        assertEquals(BillingManager.getProductDetails("com.utilities.stylelab.1week")!!.offerToken, model.selectedOfferToken)

        val year = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The yearly product is 29,990,000 micros, which is $29.99 a year; 29.99 / 52 is about
        // 0.577, which matches the $0.58 asserted.
        assertEquals("$0.58 per week", year.findViewById<TextView>(R.id.subtitle).text.toString())
        year.performClick()
        assertEquals(1, adapter.selectedIndex)
        assertEquals("com.utilities.stylelab.1year", model.selectedProductId)

        shop.click(R.id.button_continue)
        assertEquals(1, cancels)
        assertFalse(BillingManager.isPremium)

        shop.click(R.id.subscriptions_text)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(app).nextStartedActivity.dataString)
        shop.click(R.id.terms_of_use)
        assertEquals("https://vendor.example/app/android/terms", shadowOf(app).nextStartedActivity.dataString)
        shop.click(R.id.privacy_policy)
        assertEquals("https://vendor.example/app/android/privacy", shadowOf(app).nextStartedActivity.dataString)

        // Offline, Continue is expected to show the alert instead of starting a purchase, so
        // cancels stays at 1.
        NetworkStateManager.isOnline = false
        shop.click(R.id.button_continue)
        assertEquals(1, cancels)
        // getLatestDialog gives the last dialog shown, and android.R.id.message is the message
        // view of an AlertDialog.
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.message_alert_no_internet_connection),
            alert.findViewById<TextView>(android.R.id.message).text.toString())

        shop.click(R.id.button_close)
        assertTrue(shop.isFinishing)
    }
}
