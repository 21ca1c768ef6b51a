/*
 * Home screen where the user picks a source image from the camera or the gallery, using the
 * permission flows inherited from SelectImageFragment. When onSelectImage delivers the URI, it is
 * stored in the activity-scoped MainViewModel, which the activity's other fragments can read, and
 * it is also passed as the "source_uri" argument while navigating to the outfit-creation
 * destination.
 */
package com.drasato.stylist.ui.main.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.drasato.stylist.R
import com.drasato.stylist.databinding.FragmentHomeBinding
import com.drasato.stylist.ui.common.SelectImageFragment
import com.drasato.stylist.ui.main.MainViewModel

class HomeFragment : SelectImageFragment() {

    private val activityModel by activityViewModels<MainViewModel>()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view hierarchy.
        _binding = null
    }

    override fun onSelectImage(uri: Uri) {
        activityModel.sourceUri = uri
        findNavController().navigate(
            R.id.nav_create_outfit,
            Bundle().apply {
                putParcelable("source_uri", uri)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionCamera.setOnClickListener {
            checkPermissionsAndTakePhoto()
            // The source menu is collapsed right after the camera flow starts; the gallery button
            // does the same.
            binding.selectSourceMenu.collapse()
        }
        binding.actionGallery.setOnClickListener {
            checkPermissionsAndOpenGallery()
            binding.selectSourceMenu.collapse()
        }
    }
}
