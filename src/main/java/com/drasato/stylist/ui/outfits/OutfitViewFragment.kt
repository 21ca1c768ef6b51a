/*
 * Shows the outfit images saved in the app's "Outfits" directory as a swipeable pager, newest
 * first, with a "current/total" title, a button that saves the current image to the gallery and a
 * button that searches where to buy it. onCreateView inflates the binding, and onViewCreated sizes
 * the adapter and wires the buttons. It then lists the files on the IO dispatcher and hands them
 * to the adapter on the main thread, jumping to the position given to newInstance. The files array
 * is shared by the loader, the title and both button handlers, which all index it with the pager's
 * current item.
 */
package com.drasato.stylist.ui.outfits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.drasato.stylist.R
import com.drasato.stylist.databinding.FragmentOutfitsShowBinding
import com.drasato.stylist.ui.common.StoreImageFragment
import com.drasato.stylist.ui.dialogs.SuccessFragment
import com.drasato.stylist.ui.dialogs.showNoConnectionAlert
import com.drasato.stylist.ui.where_to_buy.WhereToBuyFragment
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.dipPixelSize
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutfitViewFragment : StoreImageFragment() {
    private var _binding: FragmentOutfitsShowBinding? = null
    private var onBackCallback: OnBackPressedCallback? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Empty until the loader coroutine replaces it, and it is never changed after that.
     */
    private var files: Array<File> = arrayOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOutfitsShowBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackCallback?.remove()
        onBackCallback = null
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.buttonClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val marginHorizontalPx = dipPixelSize(36f)

        // Page width is the screen width minus a 36dp horizontal margin; height is 56% of screen
        // height, e.g. 2000px tall gives 1120px.
        val width = resources.displayMetrics.widthPixels - marginHorizontalPx
        val height = (resources.displayMetrics.heightPixels * H_RATIO).roundToInt()

        with(binding.viewPager) {
            adapter = ImageFilesAdapter(width, height)
            // Turning off clipping lets pages draw into the padding and beyond their own bounds.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            currentItem = 0
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTitle(position)
            }
        })
        binding.buttonSave.setOnClickListener {
            // Disabled so repeated taps cannot start overlapping copies; onCopyToGalleryError and
            // onCopyToGallerySuccess turn it back on.
            it?.isEnabled = false
            checkPermissionsAndCopyFiles(listOf(files[binding.viewPager.currentItem]))
        }

        binding.buttonSearch.setOnClickListener {
            if (NetworkStateManager.isOnline) {
                WhereToBuyFragment.show(childFragmentManager, files[binding.viewPager.currentItem])
            } else {
                requireActivity().showNoConnectionAlert()
            }
        }

        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val dir = File(requireActivity().filesDir, "Outfits")
            dir.mkdirs()

            // listFiles returns null if the path is not a readable directory, which is treated
            // here as no files.
            files = dir.listFiles() ?: emptyArray()
            if (files.size > 1) {
                // After sorting, index 0 is the most recently modified file.
                files.sortByDescending { it.lastModified() }
            }
            // The title and adapter are views, so they are updated back on the main thread.
            launch(Dispatchers.Main) {
                // Falls back to 0 when the fragment has no arguments or no stored position.
                val initialPosition = arguments?.getInt(KEY_POSITION, 0) ?: 0
                updateTitle(initialPosition)
                with(binding.viewPager) {
                    (adapter as? ImageFilesAdapter)?.setData(files)
                    // false jumps straight to the page without a scroll animation.
                    setCurrentItem(initialPosition, false)
                }
            }
        }
    }

    fun updateTitle(position: Int) {
        // Position is 0-based, so position 0 of 5 files shows "1/5".
        binding.title.text = "${position + 1}/" + files.size
    }

    override fun onCopyToGalleryError() {
        binding.buttonSave.isEnabled = true
    }

    override fun onCopyToGallerySuccess() {
        SuccessFragment.show(
            childFragmentManager,
            R.string.image_saved_to_your_gallery
        )
        binding.buttonSave.isEnabled = true
    }

    companion object {
        const val KEY_POSITION = "position"
        private const val H_RATIO = 0.56f

        /**
         * The position goes into the arguments Bundle so it survives fragment recreation.
         */
        fun newInstance(position: Int): OutfitViewFragment {
            val fragment = OutfitViewFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
