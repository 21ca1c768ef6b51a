/*
 * Second welcome tour page. The wt_2 video plays behind fragment_onboarding_1_2, and every resume
 * restores the Next button for this page.
 */
package com.drasato.stylist.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasato.stylist.R
import com.drasato.stylist.ui.common.VideoBackgroundFragment

/**
 * Welcome tour page 2 of 3: a looping video with its text; Next continues with an arrow.
 */
class WT1P2Fragment : VideoBackgroundFragment() {

    /**
     * Needs an attached context, because requireContext throws otherwise. The URI points at the
     * app's own raw resource.
     */
    override val videoFilePath: String
        get() = "android.resource://" + requireContext().packageName + "/" + R.raw.wt_2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_1_2, container, false)

    override fun onResume() {
        super.onResume()
        // Only the current page is resumed by the pager, so the button follows the page shown.
        (activity as? OnButtonNextInterface)?.apply {
            onButtonNextUpdate(R.string.txt_continue, true)
            // Removes any amount line left by the offer page, so the plain continue button shows
            // here.
            setAmount(null)
        }
    }
}
