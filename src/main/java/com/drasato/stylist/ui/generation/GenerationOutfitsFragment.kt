/*
 * Runs one outfit-generation screen. When the view is created it sizes the preview from the source
 * image, binds a thumbnail strip and a pager to the shared result list in the activity-scoped
 * GenerateViewModel, and starts processing. OutfitProcessingManager reports back through the
 * ProcessingListener callbacks: startProcessing locks the UI and starts a looping scan animation,
 * and each callback ends the generation in AppManager, unlocks the UI and stops the animation. The
 * strip, the pager and selectedFile are kept on the same index by the thumbnail click handler and
 * the page-change callback.
 */
package com.drasato.stylist.ui.generation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drasato.stylist.AppManager
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.databinding.FragmentGenerationOutfitsBinding
import com.drasato.stylist.processing.OutfitProcessingManager
import com.drasato.stylist.processing.ProcessingListener
import com.drasato.stylist.ui.common.StoreImageFragment
import com.drasato.stylist.ui.dialogs.SuccessFragment
import com.drasato.stylist.ui.dialogs.showNoConnectionAlert
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.ui.where_to_buy.WhereToBuyFragment
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.ReviewHelper
import com.drasato.stylist.utilities.calcGenerationImageSize
import com.drasato.stylist.utilities.dipPixelSize
import java.io.File
import kotlin.math.roundToInt

class GenerationOutfitsFragment : StoreImageFragment(), ProcessingListener {

    private var _binding: FragmentGenerationOutfitsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private val generateModel: GenerateViewModel by activityViewModels()
    private lateinit var resultFilesAdapter: ResultFilesAdapter
    private lateinit var pageAdapter: ResultPageAdapter

    /**
     * While a generation is running the user must confirm before the activity finishes; "stop"
     * only finishes the activity and makes no call on OutfitProcessingManager here.
     */
    private fun exit() {
        if (OutfitProcessingManager.isProcessing) {
            AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setTitle(R.string.title_alert_stop_generating_outfit)
                .setMessage(R.string.message_alert_stop_generating_outfit)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.stop) { _, _ ->
                    requireActivity().finish()
                }.show()
        } else {
            requireActivity().finish()
        }
    }

    override fun onCopyToGallerySuccess() {
        SuccessFragment.show(childFragmentManager, R.string.all_images_saved_to_your_gallery)
        // Re-enables the button that the download click handler disabled before copying started.
        binding.buttonDownload.isEnabled = true
    }

    override fun onCopyToGalleryError() {
        binding.buttonDownload.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGenerationOutfitsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    private fun showErrorAlert() {
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(R.string.title_alert_error_generation)
            .setMessage(R.string.message_alert_error_generation)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.try_again) { _, _ ->
                startProcessing()
            }.show()
    }

    private fun disableUi() {
        binding.title.setText(R.string.processing)
        binding.buttonProcessing.isEnabled = false
        binding.buttonDownload.isEnabled = false
        binding.recyclerView.isEnabled = false
        // -1 matches no position in the result list.
        resultFilesAdapter.setSelectedIndex(-1)
        binding.buttonSearch.visibility = View.INVISIBLE
        // On a regeneration, the current pager image is shown under the scan overlay. The
        // time-based signature gives each load a unique cache key, so Glide does not reuse an
        // earlier cached entry.
        if (generateModel.results.size > 0) {
            Glide.with(this)
                .load(generateModel.results[binding.viewPager.currentItem])
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(binding.imageView)
        }
        binding.imageArea.visibility = View.VISIBLE
        binding.viewPager.visibility = View.INVISIBLE
        // The wait text appears only if processing takes longer than 3 s; enableUi clears this
        // pending post, so a faster result never shows it.
        uiHandler.postDelayed({
            binding.generationWaitText.visibility = View.VISIBLE
        }, 3000)
    }

    private fun enableUi() {
        uiHandler.removeCallbacksAndMessages(null)
        binding.title.setText(R.string.result)
        binding.buttonDownload.isEnabled = true
        binding.recyclerView.isEnabled = true
        binding.generationWaitText.visibility = View.GONE
        binding.buttonProcessing.isEnabled = true
        // With no results, for example after a failed first generation, the source image area
        // stays visible and search is hidden.
        if (generateModel.results.size > 0) {
            binding.buttonSearch.visibility = View.VISIBLE
            binding.imageArea.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.VISIBLE
        } else {
            binding.buttonSearch.visibility = View.INVISIBLE
            binding.imageArea.visibility = View.VISIBLE
            binding.viewPager.visibility = View.INVISIBLE
        }
    }

    private fun startProcessing() {
        // When offline, the UI is not locked and only the connection alert is shown.
        if (NetworkStateManager.isOnline) {
            disableUi()
            startProcessingAnimation()
            OutfitProcessingManager.startProcessing(
                generateModel.sourceUri,
                generateModel.category,
                generateModel.description,
                this
            )
        } else {
            this.requireActivity().showNoConnectionAlert()
        }
    }

    private fun startProcessingAnimation() {
        animActive = true
        // The first sweep starts 800 ms after processing begins, and each later sweep starts 800
        // ms after the previous one ends.
        animHandler.postDelayed(animTask, 800)
    }

    private fun stopProcessingAnimation() {
        // animActive is cleared before cancel() so that the doOnEnd listener, which runs on
        // cancel, resets the bar and does not schedule another sweep.
        animActive = false
        scanAnimation?.cancel()
        animHandler.removeCallbacks(animTask)
        animHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null)
        // Pending posts and the animator are cleared while the binding still exists, because both
        // the delayed runnables and the animator listeners read binding.
        stopProcessingAnimation()
        super.onDestroyView()
        _binding = null
    }

    var scanAnimation: ObjectAnimator? = null
    val animHandler = Handler(Looper.getMainLooper())
    var animActive = true
    /**
     * Each run animates one upward sweep of the progress bar across the image area. It returns
     * early if the animation was stopped after this runnable was posted.
     */
    val animTask = Runnable {
        if (!animActive) {
            return@Runnable
        }
        // The sweep runs from one area-height below the bar's current offset to one bar-height
        // above the top. For example, with translationY 0, an area height of 1000 and a bar height
        // of 40, it goes from 1000 to -40 over 2000 ms.
        val h = binding.progressView.height.toFloat()
        scanAnimation =
            ObjectAnimator.ofFloat(
                binding.progressView,
                "translationY",
                binding.progressView.translationY + binding.imageArea.height,
                -h
            )
                .apply {
                    doOnStart {
                        binding.progressView.translationY = binding.imageArea.height.toFloat()
                        binding.progressView.visibility = View.VISIBLE
                    }
                    doOnEnd {
                        // Chains the next sweep while still active, then hides the bar and resets
                        // it to offset 0 until the next doOnStart moves it down.
                        if (animActive) {
                            startProcessingAnimation()
                        }
                        binding.progressView.translationY = 0f
                        binding.progressView.visibility = View.INVISIBLE
                    }
                    duration = 2000
                    start()
                }
    }

    /**
     * Unlike onNetworkError, this path offers a retry through showErrorAlert, which calls
     * startProcessing again.
     */
    override fun onError(msg: String?) {
        Log.e("_TAG_", "Generation error: $msg")
        AppManager.endGeneration(false)
        enableUi()
        stopProcessingAnimation()
        showErrorAlert()
    }

    override fun onNetworkError(msg: String?) {
        Log.e("_TAG_", "Generation error: $msg")
        AppManager.endGeneration(false)
        enableUi()
        stopProcessingAnimation()
        this.requireActivity().showNoConnectionAlert()
    }

    override fun onFinish(result: List<File>) {
        // The generation is counted as successful before the UI is updated.
        AppManager.endGeneration(true)
        generateModel.addResult(result)
        resultFilesAdapter.notifyDataSetChanged()
        // The index is drawn from the size of the returned batch. For example, 4 files give an
        // index in 0..3. result must be non-empty, because random() on an empty range throws.
        val index = result.indices.random()
        binding.recyclerView.scrollToPosition(index)
        resultFilesAdapter.setSelectedIndex(index)
        pageAdapter.notifyDataSetChanged()
        binding.viewPager.currentItem = index
        generateModel.selectedFile = generateModel.results[index]
        enableUi()
        stopProcessingAnimation()
        // ask for a review
        val context = this.requireActivity()
        // PrefUtils decides whether to prompt, and setReviewShown is stored right after the prompt
        // is shown.
        if (PrefUtils.isFirstSuccessGeneration(context)) {
            ReviewHelper.showAlert(context)
            PrefUtils.setReviewShown(context)
        }
    }
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = this.requireActivity()
        // This single size is applied to imageArea, imageView, the progress bar width, the pager
        // and the page adapter so that the preview, the scan overlay and the result pages line up.
        val size = calcGenerationImageSize(context, generateModel.sourceUri)
        binding.imageArea.layoutParams.width = size.width
        binding.imageArea.layoutParams.height = size.height
        binding.imageView.layoutParams.width = size.width
        binding.imageView.layoutParams.height = size.height
        Glide.with(this)
            .load(generateModel.sourceUri)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(binding.imageView)
        binding.progressView.layoutParams.width = size.width

        // Thumbnails are 10% of the screen height and 3:4 wide. For example, a 2400 px screen
        // gives 240 × 180, and the strip adds 6 dp to that height.
        val thumbHeight = (resources.displayMetrics.heightPixels * 0.1f).roundToInt()
        val thumbWidth = (thumbHeight * 3f / 4f).roundToInt()
        resultFilesAdapter =
            ResultFilesAdapter(generateModel.results, thumbWidth, thumbHeight) { file, position ->
                binding.viewPager.currentItem = position
                generateModel.selectedFile = file
            }

        binding.recyclerView.adapter = resultFilesAdapter
        binding.recyclerView.layoutParams.height = thumbHeight + dipPixelSize(6f)

        pageAdapter = ResultPageAdapter(generateModel.results, size.width, size.height)

        binding.viewPager.adapter = pageAdapter
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.currentItem = 0
        binding.viewPager.layoutParams.height = size.height

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.recyclerView.scrollToPosition(position)
                resultFilesAdapter.setSelectedIndex(position)
                generateModel.selectedFile = generateModel.results[position]
            }
        })

        // The back button goes through the same confirmation path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback { exit() }

        binding.buttonClose.setOnClickListener { exit() }

        binding.buttonProcessing.setOnClickListener {
            // A user who is not premium and has no free regenerations left is sent to the shop
            // instead of starting a generation.
            if (!BillingManager.isPremium && AppManager.getFreeRGCounter() <= 0) {
                ShopActivity.start(requireActivity(), 2)
            } else {
                // AppManager is prepared for the regeneration before processing starts.
                AppManager.initReGeneration()
                startProcessing()
            }
        }

        binding.buttonDownload.setOnClickListener {
            if (generateModel.results.isEmpty()) {
                return@setOnClickListener
            }
            // The button stays disabled until onCopyToGallerySuccess or onCopyToGalleryError
            // re-enables it, which blocks overlapping copy requests.
            binding.buttonDownload.isEnabled = false
            checkPermissionsAndCopyFiles(generateModel.results)
        }

        binding.buttonSearch.setOnClickListener {
            // Nothing happens until a result has been selected.
            generateModel.selectedFile?.let {
                if (NetworkStateManager.isOnline) {
                    WhereToBuyFragment.show(childFragmentManager, it)
                } else {
                    this.requireActivity().showNoConnectionAlert()
                }
            }
        }
        // Processing starts only after every adapter and listener is set up, because the callbacks
        // use the lateinit adapters.
        startProcessing()
    }
}
