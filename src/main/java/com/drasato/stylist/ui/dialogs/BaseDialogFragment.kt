/*
 * Adds dialog-fragment helpers that tolerate state loss. Showing removes any fragment already
 * under the same tag and adds this one in a single transaction. Dismissal can be deferred through
 * the view's message queue.
 */
package com.drasato.stylist.ui.dialogs

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun postDismiss(delay: Long = 100) {
        // If the view is null or postDelayed returns false, the result is not true, so it
        // dismisses at once.
        if (view?.postDelayed({ dismissAllowingStateLoss() }, delay) != true)
            dismissAllowingStateLoss()
    }

    fun showAllowingStateLoss(
        manager: FragmentManager,
        tag: String,
    ) {
        val prevFragment = manager.findFragmentByTag(tag)
        manager.beginTransaction().apply {
            if (prevFragment != null) remove(prevFragment)
            add(this@BaseDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    /**
     * Same as showAllowingStateLoss, but it commits synchronously, so the dialog is added before
     * the call returns.
     */
    fun showNowAllowingStateLoss(
        manager: FragmentManager,
        tag: String,
    ) {
        val prevFragment = manager.findFragmentByTag(tag)
        manager.beginTransaction().apply {
            if (prevFragment != null) remove(prevFragment)
            add(this@BaseDialogFragment, tag)
            commitNowAllowingStateLoss()
        }
    }
}
