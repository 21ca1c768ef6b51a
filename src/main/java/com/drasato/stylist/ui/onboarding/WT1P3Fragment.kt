/*
 * Final welcome tour page. It plays the wt_3 video and shows, under the Next button, the price
 * text of the product that the ss_wt remote-config entry focuses on. While resumed it is a
 * BillingManager state listener and asks for a state update. It redraws the price when billing
 * reports ready, so the loading text is replaced once details exist.
 */
package com.drasato.stylist.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.BillingState
import com.drasato.stylist.billing.OnStateChangeListener
import com.drasato.stylist.remote_config.RCKeys
import com.drasato.stylist.remote_config.RConfigManager
import com.drasato.stylist.remote_config.SsWtConfig
import com.drasato.stylist.ui.common.VideoBackgroundFragment
import com.drasato.stylist.ui.shop.makeTextWithTrial

/**
 * Last welcome tour page: the offer of the "onboarding" remote-config entry. Its focus product's
 * price goes under the Next button (the loading text until billing has the product); Next closes
 * the tour.
 */
class WT1P3Fragment : VideoBackgroundFragment(), OnStateChangeListener {

    override val videoFilePath: String
        get() = "android.resource://" + requireContext().packageName + "/" + R.raw.wt_3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_1_3, container, false)

    override fun onResume() {
        super.onResume()
        (activity as? OnButtonNextInterface)?.onButtonNextUpdate(R.string.txt_continue, false)
        showPrice()
        // The price is shown again once billing reports its products loaded (state 1).
        BillingManager.addStateListener(this)
        BillingManager.updateState()
    }

    override fun onPause() {
        // Removed before super.onPause, pairing with the add in onResume, so a page that is off
        // screen gets no billing calls.
        BillingManager.removeStateListener(this)
        super.onPause()
    }

    override fun onBillingStateChanged(state: Int) {
        // isResumed also stops a late call from writing the amount while another page is shown.
        if (state == BillingState.STATE_OK_READY && isResumed) {
            showPrice()
        }
    }

    private fun showPrice() {
        // Falls back to a default SsWtConfig when createFromJson returns null, so focus always has
        // a value to look up.
        val config = RConfigManager.createFromJson(RCKeys.ss_wt, SsWtConfig::class.java) ?: SsWtConfig()
        // Null until billing has details for that id. That case shows the loading_price text
        // instead.
        val product = BillingManager.getProductDetails(config.focus)
        (activity as? OnButtonNextInterface)?.setAmount(
            if (product != null) makeTextWithTrial(requireContext(), product) else getString(R.string.loading_price)
        )
    }
}
