/*
 * Checks the product-detail arithmetic and the rule that picks the active purchase. Period codes
 * in ISO-8601 form map to PeriodType by their letter, and an empty code falls back to DAY. Loaded
 * products expose trial and billing lengths in days and milliseconds, and prices spread per day,
 * week and month. The private setPremium is reached by reflection and fed records built from
 * planted purchases; it prefers an auto-renewing purchase, otherwise the latest, and caches the
 * outcome in preferences. The last part shows init reading that cache before the store answers,
 * and the store's answer then clearing it.
 */
package com.drasato.stylist.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.drasato.stylist.utilities.NetworkStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = BillingClient.clearPurchasesForTest()

    /**
     * The first settle lets the app start initialise the manager before it is asked to load; the
     * second lets the load finish.
     */
    private fun loadProducts() {
        settle()
        NetworkStateManager.isOnline = true
        BillingManager.loadProductsAndState()
        settle()
    }

    @Test
    fun periodLettersAndPerPeriodAmounts() {
        assertEquals(
            listOf(PeriodType.DAY, PeriodType.WEEK, PeriodType.MONTH, PeriodType.YEAR, PeriodType.DAY),
            listOf("P3D", "P2W", "P1M", "P1Y", "").map { ProductFullDetailsKt.readPeriodType(it) }
        )
        loadProducts()
        val week = BillingManager.getProductDetails("com.utilities.stylelab.1week3dtrial")!!
        assertEquals(3, week.trialPeriodDays)
        // 3 days × 24 h × 3600 s × 1000 ms = 259 200 000 ms.
        assertEquals(3L * 24 * 3600 * 1000, week.trialPeriodMillis)
        assertEquals(7L * 24 * 3600 * 1000, week.periodMillis)
        // The weekly price is spread over 7 days: 4.99 / 7 ≈ 0.713 per day. Per month is that
        // daily amount × 30, about 21.39.
        assertEquals(4.99f / 7, week.amountPerDay, 1e-4f)
        assertEquals(4.99f / 7 * 30, week.amountPerMonth, 1e-4f)
        val year = BillingManager.getProductDetails("com.utilities.stylelab.1year")!!
        assertEquals(0, year.trialPeriod)
        // A yearly price is divided by 365 days, 52 weeks or 12 months: 29.99 / 12 ≈ 2.499 per
        // month.
        assertEquals(29.99f / 365, year.amountPerDay, 1e-4f)
        assertEquals(29.99f / 52, year.amountPerWeek, 1e-4f)
        assertEquals(29.99f / 12, year.amountPerMonth, 1e-4f)
    }

    /**
     * setPremium is private, so it is looked up by its List parameter and invoked on the
     * BillingManager object.
     */
    private fun setPremium(vararg purchases: InternalPurchaseRecord) {
        BillingManager::class.java.getDeclaredMethod("setPremium", List::class.java)
            .apply { isAccessible = true }
            .invoke(BillingManager, purchases.toList())
    }

    /**
     * Wraps a purchase planted in the billing client with the given purchase time and renewal
     * flag.
     */
    private fun record(id: String, time: Long, autoRenewing: Boolean) =
        InternalPurchaseRecord(BillingClient.addPurchaseForTest(id, time, autoRenewing, "x"))

    @Test
    fun renewingPurchaseWinsThenTheLatestAndTheStateIsCached() {
        loadProducts()
        // Renewing purchases win over the later one-time yearly purchase (time 3000). Among the
        // renewing ones, the trial at 2000 beats the weekly at 1000, so the trial is chosen.
        setPremium(
            record("com.utilities.stylelab.1week", 1000L, true),
            record("com.utilities.stylelab.1year", 3000L, false),
            record("com.utilities.stylelab.1week3dtrial", 2000L, true)
        )
        assertTrue(BillingManager.isPremium)
        assertEquals("com.utilities.stylelab.1week3dtrial", BillingManager.getPurchasedProductId())
        // The chosen state and product id are also persisted and can be read back with only a
        // context.
        assertTrue(BillingManagerKt.loadLastState(context))
        assertEquals("com.utilities.stylelab.1week3dtrial", BillingManagerKt.loadPurchasedProductId(context))

        // Only one-time purchases: the latest one.
        setPremium(record("com.utilities.stylelab.1week", 1000L, false), record("com.utilities.stylelab.1year", 5000L, false))
        assertEquals("com.utilities.stylelab.1year", BillingManager.getPurchasedProductId())

        // A restart reads the state a previous run cached before the store answers; the store's
        // answer (no verified purchase) then clears it.
        setPremium()
        assertFalse(BillingManager.isPremium)
        // Writes the cache directly, as a previous run would have left it, with a time argument of
        // 0.
        BillingManagerKt.saveState(context, "com.utilities.stylelab.1year", 0L)
        BillingManager.init(RuntimeEnvironment.getApplication(), "YOUR_BASE64_ENCODED_LICENSE_PUBLIC_KEY", null)
        // isPremium is already true right after init returns, before any settle, so the cached
        // state is read during init itself.
        assertTrue(BillingManager.isPremium)
        assertEquals("com.utilities.stylelab.1year", BillingManager.getPurchasedProductId())
        // Settling lets the store query run. None of the planted purchases verify, so premium is
        // dropped and the cached flag is rewritten as false.
        settle()
        assertFalse(BillingManager.isPremium)
        assertFalse(BillingManagerKt.loadLastState(context))
    }
}
