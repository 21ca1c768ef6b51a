/*
 * Shows a frameless, non-cancelable dialog with a message from a string resource. It waits
 * CLOSE_DELAY ms after its view is created, then fades out over 800 ms and dismisses itself. The
 * companion's show passes the message ID through arguments and adds the dialog under a fixed tag,
 * replacing an earlier one.
 */
package com.drasato.stylist.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.drasato.stylist.R

class SuccessFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.PopupDialogNoBGTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to R.string.success both when arguments are null and when the key is missing.
        view.findViewById<TextView>(R.id.message).setText(arguments?.getInt(KEY_MESSAGE_ID, R.string.success) ?: R.string.success)
        view.postDelayed({ dismissWithAnimation() }, CLOSE_DELAY)
    }

    fun dismissWithAnimation() {
        val disappear = AlphaAnimation(1f, 0f).apply {
            duration = 800
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) { }
                override fun onAnimationRepeat(animation: Animation) { }
                override fun onAnimationEnd(animation: Animation) {
                    // Dismissal waits for the fade to end. State loss is allowed because this runs
                    // seconds after showing, possibly after the host saved its state.
                    dismissAllowingStateLoss()
                }
            })
        }

        // If the view is already gone there is nothing to animate, so the elvis branch dismisses
        // directly.
        view?.apply {
            animation = disappear
            startAnimation(disappear)
        } ?: dismissAllowingStateLoss()
    }

    companion object {
        const val CLOSE_DELAY = 2000L
        const val KEY_MESSAGE_ID = "message_id"
        const val SUCCESS_DIALOG_FRAGMENT = "success_dialog_fragment"

        fun show(
            fragmentManager: FragmentManager,
            @StringRes messageId: Int = R.string.success
        ) {
            SuccessFragment()
                .apply {
                    // Kept in arguments so the message ID is restored if the fragment is
                    // recreated.
                    arguments = bundleOf(KEY_MESSAGE_ID to messageId)
                    isCancelable = false
                }
                .showAllowingStateLoss(fragmentManager, SUCCESS_DIALOG_FRAGMENT)
        }
    }
}
