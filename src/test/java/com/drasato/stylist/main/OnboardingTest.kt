/*
 * Walks OnboardingActivity through its pages with the Next button and Back, idling the main looper
 * after each action. Close appears only from page 2, the offer page, which also shows the price
 * text built by makeTextWithTrial. That text uses the product found through SsWtConfig().focus.
 * Next on the last page finishes the activity.
 */
package com.drasato.stylist.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.remote_config.SsWtConfig
import com.drasato.stylist.ui.onboarding.OnboardingActivity
import com.drasato.stylist.ui.shop.makeTextWithTrial
import com.drasato.stylist.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun pagesStepForwardAndBackAndCloseOnTheLast() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val next = activity.findViewById<View>(R.id.button_next)
        val amount = activity.findViewById<TextView>(R.id.amount_text)
        // Runs an action and then idles the main looper, so page changes and view updates have
        // happened before the next check.
        fun step(action: () -> Unit) = action().also { shadowOf(Looper.getMainLooper()).idle() }
        // The isNeedShowWT pref reads false once onboarding has started.
        assertFalse(PrefUtils.isNeedShowWT(activity))

        step { next.performClick() }
        assertEquals(1, pager.currentItem)
        // Back moves the pager back one page instead of closing the activity.
        step { activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(0, pager.currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_close).visibility)

        step { next.performClick() }
        step { next.performClick() }
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_close).visibility)
        // The offer page puts the price of the "onboarding" entry's product on Next.
        val product = BillingManager.getProductDetails(SsWtConfig().focus)!!
        assertEquals(View.VISIBLE, amount.visibility)
        // The Next label must match makeTextWithTrial for that product, character for character.
        assertEquals(makeTextWithTrial(activity, product), amount.text.toString())

        step { next.performClick() }
        // Next on the offer page closes onboarding.
        assertTrue(activity.isFinishing)
    }
}
