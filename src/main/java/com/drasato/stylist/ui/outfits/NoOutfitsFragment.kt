/*
 * Shows a screen with a title, a close button and a floating menu for adding an image from the
 * camera or the gallery. Both menu actions call permission-checking helpers inherited from
 * SelectImageFragment. onSelectImage receives the chosen Uri, opens MainActivity with it and
 * finishes the hosting activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.drasato.stylist.ui.outfits

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.drasato.stylist.databinding.FragmentNoOutfitsBinding
import com.drasato.stylist.ui.common.SelectImageFragment
import com.drasato.stylist.ui.main.MainActivity

class NoOutfitsFragment : SelectImageFragment() {

    private var _binding: FragmentNoOutfitsBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because _binding is null
     * then.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNoOutfitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonClose.setOnClickListener { requireActivity().finish() }

        // The title and subtitle are hidden while the menu is open and come back when it closes.
        binding.selectSourceMenu.setOnFloatingActionsMenuUpdateListener(object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            override fun onMenuExpanded() {
                binding.title.visibility = View.INVISIBLE
                binding.subTitle.visibility = View.INVISIBLE
            }

            override fun onMenuCollapsed() {
                binding.title.visibility = View.VISIBLE
                binding.subTitle.visibility = View.VISIBLE
            }
        })

        binding.actionCamera.setOnClickListener {
            checkPermissionsAndTakePhoto()
            // Collapsing the menu also restores the title and subtitle through onMenuCollapsed.
            binding.selectSourceMenu.collapse()
        }
        binding.actionGallery.setOnClickListener {
            checkPermissionsAndOpenGallery()
            binding.selectSourceMenu.collapse()
        }
    }


    override fun onSelectImage(uri: Uri) {
        MainActivity.start(requireActivity(), uri)
        // Finishing the activity after starting MainActivity means back navigation does not return
        // to this screen.
        requireActivity().finish()
    }

}
