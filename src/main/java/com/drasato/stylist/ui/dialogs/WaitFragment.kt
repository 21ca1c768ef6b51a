/*
 * Shows a frameless, non-cancelable waiting dialog and tracks in the companion whether one is on
 * screen. isVisible becomes true when the view is inflated and false on destroy or on hide. show
 * returns null without opening anything if a dialog is visible, or if it is called within
 * CLICK_DELAY ms of the last accepted call. Otherwise it adds the dialog synchronously under
 * WAIT_DIALOG_FRAGMENT. hide dismisses the given fragment, or the one found by that tag, after a
 * delay or at once.
 */
package com.drasato.stylist.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.drasato.stylist.R


class WaitFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.WaitDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        WaitFragment.isVisible = true
        return inflater.inflate(R.layout.fragment_wait, container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        WaitFragment.isVisible = false
    }

    companion object {

        /**
         * Time in ms of the last isFalseStart call that returned false. It starts at 0, so the
         * first call always passes.
         */
        private var startTime: Long = 0
        const val CLICK_DELAY: Int = 1000

        var isVisible: Boolean = false
            private set

        const val WAIT_DIALOG_FRAGMENT = "wait_dialog_fragment"

        // True when called again within CLICK_DELAY ms; otherwise remembers the current time.
        @JvmStatic
        fun isFalseStart(): Boolean {
            // For calls at 5000 and 5600 ms, the second sees 600 < 1000 and is rejected without
            // resetting startTime, so a third call at 6100 passes.
            if (System.currentTimeMillis() - startTime < CLICK_DELAY) {
                return true
            }
            startTime = System.currentTimeMillis()
            return false
        }

        /**
         * Returns the new fragment, which callers can pass to hide, or null when nothing was
         * shown.
         */
        fun show(fragmentManager: FragmentManager): Fragment? {
            // isFalseStart runs first, so a call refused only because a dialog is visible still
            // resets the timer.
            return if (isFalseStart() || isVisible) {
                null
            } else {
                WaitFragment()
                    .apply { isCancelable = false }
                    .also { it.showNowAllowingStateLoss(fragmentManager, WAIT_DIALOG_FRAGMENT) }
            }
        }

        fun hide(fragmentManager: FragmentManager, fragment: Fragment? = null, delay: Long = 100) {
            // Cleared up front, so show accepts a new dialog even before a delayed dismissal runs.
            isVisible = false
            when (val fragmentTemp: Fragment? = fragment ?: fragmentManager.findFragmentByTag(WAIT_DIALOG_FRAGMENT)) {
                null -> return
                else -> when {
                    // With a positive delay the dismissal is posted on the fragment's view. If
                    // there is no view or posting fails, the same dismissal runs immediately.
                    delay > 0 -> if (fragmentTemp.view?.postDelayed({
                            when (fragmentTemp) {
                                is BaseDialogFragment -> fragmentTemp.dismissAllowingStateLoss()
                                is DialogFragment -> fragmentTemp.dismissAllowingStateLoss()
                                else -> {
                                    fragmentManager.beginTransaction().apply {
                                        remove(fragmentTemp)
                                        commitAllowingStateLoss()
                                    }
                                }
                            }
                        }, delay) != true
                    ) when (fragmentTemp) {
                            is BaseDialogFragment -> fragmentTemp.dismissAllowingStateLoss()
                            is DialogFragment -> fragmentTemp.dismissAllowingStateLoss()
                            else -> {
                                fragmentManager.beginTransaction().apply {
                                    remove(fragmentTemp)
                                    commitAllowingStateLoss()
                                }
                            }
                        }
                    else -> {
                        // A delay of zero or less dismisses synchronously, through dismissNow or
                        // commitNowAllowingStateLoss.
                        when (fragmentTemp) {
                            is BaseDialogFragment -> fragmentTemp.dismissNow()
                            is DialogFragment -> fragmentTemp.dismissNow()
                            else -> fragmentManager.beginTransaction().apply {
                                remove(fragmentTemp)
                                commitNowAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }
}
