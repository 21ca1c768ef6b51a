/*
 * Shows the outfit images saved in the app's private "Outfits" folder as a three-column grid,
 * opens one on tap, and offers a selection mode for deleting the chosen files or copying them to
 * the gallery. loadFiles lists and sorts the folder on an IO coroutine, then hands the result to
 * FilesAdapter on the main thread, or swaps in NoOutfitsFragment when the folder is empty. The
 * adapter reports back through the OnSelectionListener callbacks, and those callbacks drive the
 * delete and save buttons. Selection mode slides a bottom control bar in or out, pads the list so
 * the bar does not cover it, and registers a back handler that leaves the mode. A wait dialog is
 * shown before each delete or copy and hidden once it finishes.
 */
package com.drasato.stylist.ui.outfits

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.drasato.stylist.R
import com.drasato.stylist.databinding.FragmentOutfitsBinding
import com.drasato.stylist.ui.common.StoreImageFragment
import com.drasato.stylist.ui.dialogs.SuccessFragment
import com.drasato.stylist.ui.dialogs.WaitFragment
import com.drasato.stylist.utilities.dipPixelSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class OutfitsFragment : StoreImageFragment(), OnSelectionListener {
    private var _binding: FragmentOutfitsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Changed only at the end of activateSelectionMode, after the padding, animation, adapter and
     * back handler have all been switched.
     */
    private var isSelectMode = false
        private set
    /**
     * Holds the most recent slide animation so that onStop can end it.
     */
    private var animator: ObjectAnimator? = null

    private lateinit var filesAdapter: FilesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOutfitsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonClose.setOnClickListener { exit() }

        binding.buttonSd.setOnClickListener {
            // The button stays disabled until the slide animation ends or is cancelled, so toggles
            // cannot overlap.
            it.isEnabled = false
            activateSelectionMode(!isSelectMode)
        }

        // Three items per row; item height is 1.3 times its width
        val screenPadding: Int = dipPixelSize(24f)
        // Example: a 1080 px screen with 24 dp of padding at density 3 (72 px) gives (1080 - 72) /
        // 3 = 336, so items are 336 px wide and round(436.8) = 437 px tall.
        val width: Float = (resources.displayMetrics.widthPixels - screenPadding) / 3f
        val viewWidth: Int = width.roundToInt()
        val viewHeight: Int = (1.3f * width).roundToInt()
        filesAdapter = FilesAdapter(viewWidth, viewHeight, this)
        binding.recyclerView.adapter = filesAdapter

        // The empty listener makes the bar clickable, so taps on it are not passed to the list
        // items beneath.
        binding.bottomControlBar.setOnClickListener { }

        binding.buttonDel.setOnClickListener {
            // Both buttons stay disabled while the dialog is open; the Cancel button turns them
            // back on.
            onEnableButtons(false)
            showDelAlert()
        }

        binding.buttonSave.setOnClickListener {
            onEnableButtons(false)

            WaitFragment.show(childFragmentManager)
            // toList takes a snapshot of the selection for the copy.
            checkPermissionsAndCopyFiles(filesAdapter.selectedItems.toList())
        }

        // loadFiles touches the disk on this IO coroutine and posts its own UI update to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            loadFiles()
        }
    }

    override fun onStop() {
        // Ending fires onAnimationEnd, which re-enables the select/done button and leaves the bar
        // at its final offset, so a slide-out that is cut short still undoes its full offset.
        animator?.end()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clears the adapter's data so it no longer refers to the list being destroyed.
        filesAdapter.setData(arrayOf())

        _binding = null
        super.onDestroyView()
    }

    private fun exit() {
        requireActivity().finish()
    }

    /**
     * Only enters selection mode; a request made while the mode is already on is ignored.
     */
    override fun onActivateSelectionMode() {
        if (!isSelectMode) {
            activateSelectionMode(true)
        }
    }

    override fun onSelectedItems(files: Set<File>) {
        // Delete and save are enabled exactly when at least one file is selected.
        onEnableButtons(files.isNotEmpty())
    }

    override fun onClickItem(file: File, position: Int) {
        val fragment = OutfitViewFragment.newInstance(position)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    override fun onCopyToGallerySuccess() {
        // The count is read before resetSelection empties the set, and it chooses between the
        // singular and plural success messages.
        val totalItems = filesAdapter.selectedItems.size
        filesAdapter.resetSelection()

        onEnableButtons(false)

        // A zero delay removes the wait dialog at once, so the success dialog appears without
        // overlapping it.
        WaitFragment.hide(childFragmentManager, delay = 0L)
        SuccessFragment.show(childFragmentManager, if (totalItems == 1) R.string.image_saved_to_your_gallery else R.string.all_images_saved_to_your_gallery)
    }

    override fun onCopyToGalleryError() {
        // The selection is kept and the buttons are re-enabled, so the user can try again.
        onEnableButtons(true)
        WaitFragment.hide(childFragmentManager)
    }

    private fun onEnableButtons(value: Boolean) {
        binding.buttonDel.isEnabled = value
        binding.buttonSave.isEnabled = value
    }

    private fun activateSelectionMode(value: Boolean) {
        binding.recyclerView.apply {
            val context = context
            val bottomPadding: Int = context.resources.getDimensionPixelSize(R.dimen.outfits_bottom_padding)
            // The bar's laid-out height is the distance it slides in both directions.
            val controlBarHeight = binding.bottomControlBar.height

            if (value) {
                // The extra bottom padding matches the bar's height, so the last row can scroll
                // clear of the bar.
                setPadding(paddingStart, paddingTop, paddingEnd, bottomPadding + context.resources.getDimensionPixelSize(R.dimen.bottom_control_bar_height))

                binding.buttonSd.text = getString(R.string.done)

                // Slide-in: the bar goes from translationY + height to its resting translationY;
                // onAnimationStart first shifts it down by that height and makes it visible.
                // Example: rest 0 and height 150 animate from 150 to 0.
                animator = ObjectAnimator.ofFloat(binding.bottomControlBar, "translationY", binding.bottomControlBar.translationY + controlBarHeight, binding.bottomControlBar.translationY).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {
                            binding.bottomControlBar.apply {
                                translationY += controlBarHeight
                                visibility = View.VISIBLE
                            }
                        }
                    })
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) { binding.buttonSd.isEnabled = true }
                        override fun onAnimationEnd(animation: Animator) { binding.buttonSd.isEnabled = true }
                    })
                    duration = 800
                    start()
                }
            } else {
                setPadding(paddingStart, paddingTop, paddingEnd, bottomPadding)

                binding.buttonSd.text = getString(R.string.select)

                // Slide-out: the bar goes from rest to rest + height. onAnimationEnd hides it and
                // subtracts the height again, so the next slide-in starts from the same resting
                // value.
                animator = ObjectAnimator.ofFloat(binding.bottomControlBar, "translationY", binding.bottomControlBar.translationY, binding.bottomControlBar.translationY + controlBarHeight).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) { binding.buttonSd.isEnabled = true }
                        override fun onAnimationEnd(animation: Animator) {
                            binding.bottomControlBar.apply {
                                visibility = View.INVISIBLE
                                translationY -= controlBarHeight
                            }
                            binding.buttonSd.isEnabled = true
                        }
                    })
                    duration = 800
                    start()
                }
            }

            (adapter as? FilesAdapter)?.setSelectionMode(value)

            if (value) {
                // The callback is tied to the view lifecycle and is removed on leaving the mode,
                // so Back is intercepted only during selection.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallback)
            } else {
                onBackCallback.remove()
            }
            isSelectMode = value
        }
    }

    private val onBackCallback = object : OnBackPressedCallback(true) {
        // The callback stays enabled while registered, and its only effect is to leave selection
        // mode.
        override fun handleOnBackPressed() {
            if (isSelectMode)
                activateSelectionMode(false)
        }
    }

    private fun showDelAlert() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(R.string.title_alert_del_images)
        builder.setMessage(R.string.message_alert_del_images)
        builder.setCancelable(true)
        builder.setNegativeButton(R.string.cancel) { _, _ ->
            onEnableButtons(true)
        }
        builder.setPositiveButton(R.string.delete) { _, _ ->
            WaitFragment.show(childFragmentManager)
            delFiles()
        }
        builder.show()
    }

    private fun delFiles() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Deletes each selected file on the IO thread and then reloads the folder; if nothing
            // is left, loadFiles replaces this screen.
            filesAdapter.selectedItems.forEach {
                it.delete()
            }

            loadFiles()

            launch(Dispatchers.Main) {
                // Posted separately from loadFiles's own Main update; after deletion the buttons
                // stay off until a new selection is made.
                WaitFragment.hide(childFragmentManager)
                onEnableButtons(false)
            }
        }
    }

    private fun loadFiles() {
        val folder = File(requireActivity().filesDir, "Outfits")
        // Creating the folder first means a fresh install lists an empty folder; a null result
        // from listFiles is also treated as empty.
        folder.mkdirs()

        val files : Array<File> = folder.listFiles() ?: emptyArray()
        if (files.size > 1)
            // Newest first, ordered by last-modified time.
            files.sortByDescending { it.lastModified() }

        lifecycleScope.launch(Dispatchers.Main) {
            if (files.isEmpty()) {
                val fragment = NoOutfitsFragment()
                // Replaced without a back-stack entry, so Back does not return to an empty grid.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, fragment)
                    commitAllowingStateLoss()
                }
            } else {
                filesAdapter.setData(files)
            }
        }
    }
}
