/*
 * Shows a frameless dialog that previews a rejected image and offers to pick or retake another
 * one. The companion show() puts the URI and a numeric source code into the arguments and adds the
 * dialog at once. onViewCreated reads them back to choose the message, the button label and the
 * image. The button notifies the parent fragment through OnWrongImageDialogListener and then
 * dismisses.
 */
package com.drasato.stylist.ui.dialogs

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.imageview.ShapeableImageView
import com.drasato.stylist.R
import com.drasato.stylist.ui.common.ImageSource
import androidx.fragment.app.DialogFragment

class WrongImageFragment : BaseDialogFragment() {

    private var listener: OnWrongImageDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment that implements the interface is picked up; under any other host
        // the listener stays null and the button just closes the dialog.
        listener = parentFragment as? OnWrongImageDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.WrongImageDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_wrong_image, container, false)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // API levels above S_V2 use the typed getParcelable overload and older ones the deprecated
        // call; a missing argument falls back to Uri.EMPTY.
        val sourceUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            arguments?.getParcelable("source_uri", Uri::class.java) ?: Uri.EMPTY
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Uri>("source_uri") ?: Uri.EMPTY
        }
        // 1 = gallery, 2 = camera
        val sourceType = arguments?.getInt(SOURCE_TYPE, 1) ?: 1
        // Any value other than 1 selects the camera wording, both here and on the button below.
        view.findViewById<TextView>(R.id.message).setText(if (sourceType == 1) R.string.wrong_image_description else R.string.wrong_photo_description)
        view.findViewById<TextView>(R.id.button_other_photo).apply {
            setText(if (sourceType == 1) R.string.choose_different_photo else R.string.retake_photo)
            setOnClickListener {
                listener?.onNeedSelectNewImage()
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<ShapeableImageView>(R.id.image).apply {
            // A new ObjectKey from the current time gives each load a fresh cache key, so a
            // changed image at the same URI is not served from Glide's cache.
            Glide.with(this@WrongImageFragment)
                .load(sourceUri)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(this)
        }
    }

    interface OnWrongImageDialogListener {
        fun onNeedSelectNewImage()
    }

    companion object {

        const val WI_DIALOG_FRAGMENT = "wrong_image_dialog_fragment"
        const val SOURCE_TYPE = "source_type"

        fun show(fragmentManager: FragmentManager, source: Uri, sourceType: ImageSource) {
            val fragment = WrongImageFragment()
            val arguments = Bundle().apply {
                putParcelable("source_uri", source)
                putInt(SOURCE_TYPE, if (sourceType == ImageSource.GALLERY) 1 else 2)
            }
            fragment.arguments = arguments
            fragment.isCancelable = true
            // Commits synchronously even after state is saved; the fixed tag identifies the dialog
            // in the manager.
            fragment.showNowAllowingStateLoss(fragmentManager, WI_DIALOG_FRAGMENT)
        }
    }
}
