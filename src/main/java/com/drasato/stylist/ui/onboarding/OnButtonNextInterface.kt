/*
 * Lets the shown onboarding page set the shared Next button: its text resource, arrow and amount
 * line.
 */
package com.drasato.stylist.ui.onboarding

/**
 * Implemented by OnboardingActivity; the current page sets the Next button through it.
 */
interface OnButtonNextInterface {

    /**
     * Shows the amount under the button text; null hides it.
     */
    fun setAmount(amount: String?)

    fun onButtonNextUpdate(textId: Int, showArrow: Boolean)
}
