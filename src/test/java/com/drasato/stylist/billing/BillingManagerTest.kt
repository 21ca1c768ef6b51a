/*
 * Drives the billing manager end to end under Robolectric. After the app's start has settled, the
 * test registers a state listener and loads products while online. It then checks the parsed
 * price, period and trial fields of the weekly and yearly products, plants a purchase whose
 * signature cannot verify, and reloads expecting no premium. Finally it flips the network flag
 * through NetworkStateManager.updateState to see the state go offline and back to ready with the
 * product map refilled. Every step is followed by settle() because loading and state changes are
 * posted to the main looper from background work.
 */
package com.drasato.stylist.billing

import com.android.billingclient.api.BillingClient
import com.drasato.stylist.utilities.NetworkStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * Planted purchases live in static billing-client state, so they are cleared after each test
     * to keep them out of the next one.
     */
    @After
    fun tearDown() = BillingClient.clearPurchasesForTest()

    @Test
    fun storeDetailsFillProductsAPlantedPurchaseStaysUnpaidAndNetworkReturnReloads() {
        settle() // the app's start: remote config defaults, then BillingManager.init
        // Records every state the manager reports; only the last one matters after each settle.
        val states = mutableListOf<Int>()
        BillingManager.addStateListener { states.add(it) }
        NetworkStateManager.isOnline = true
        BillingManager.loadProductsAndState()
        settle()
        assertEquals(BillingState.STATE_OK_READY, states.last())

        val trial = BillingManager.getProductDetails("com.utilities.stylelab.1week3dtrial")!!
        // The amount is in micros: 4.99 × 1 000 000 = 4 990 000.
        assertEquals(listOf("$4.99", 4990000L, "USD"), listOf(trial.formattedPrice, trial.amount_micros, trial.currency_code))
        // The trial product bills every 1 week after a 3-day trial.
        assertEquals(listOf(1, PeriodType.WEEK, 3, PeriodType.DAY), listOf(trial.period, trial.periodType, trial.trialPeriod, trial.trialPeriodType))
        // The offer token is taken from the first subscription offer of the raw store details.
        assertEquals(trial.originalDetails.subscriptionOfferDetails!![0].offerToken, trial.offerToken)
        assertEquals(PeriodType.YEAR, BillingManager.getProductDetails("com.utilities.stylelab.1year")!!.periodType)

        // A purchase planted by the test is signed with no licence key: it never verifies.
        BillingClient.addPurchaseForTest("com.utilities.stylelab.1week", System.currentTimeMillis(), true, "c2lnbmF0dXJl")
        BillingManager.loadProductsAndState()
        settle()
        assertFalse(BillingManager.isPremium)
        // An unverified purchase leaves the purchased id empty instead of naming the planted
        // product.
        assertEquals("", BillingManager.getPurchasedProductId())

        // Network loss goes offline; its return reloads the products.
        NetworkStateManager.isOnline = false
        NetworkStateManager.updateState()
        settle()
        assertEquals(BillingState.STATE_ERROR_OFFLINE, states.last())
        // Emptying the map first proves that the three products counted below come from the reload
        // triggered by the network's return, not from the earlier load.
        BillingManager.productDetailsMap.clear()
        NetworkStateManager.isOnline = true
        NetworkStateManager.updateState()
        settle()
        assertEquals(BillingState.STATE_OK_READY, states.last())
        assertEquals(3, BillingManager.productDetailsMap.size)
    }
}
