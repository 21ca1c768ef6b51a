/*
 * Shows a bottom sheet that runs a search on a file path through SearchProcessingManager and
 * displays a progress view, then either a two-column grid of clothes items or an error message.
 * The companion show() stores the file's absolute path in the arguments, and onViewCreated reads
 * it, builds the adapter and starts the search. The search result callback is state held by the
 * manager: it is cleared when the sheet is cancelled and reset when the view is destroyed, so a
 * late result cannot reach a released binding. Tapping an item opens its encoded URL in a browser,
 * and getServerName pulls the host part out of a URL.
 */
package com.drasato.stylist.ui.where_to_buy

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drasato.stylist.R
import com.drasato.stylist.databinding.FragmentWhereToBuyBinding
import com.drasato.stylist.processing.ClothesItem
import com.drasato.stylist.processing.SearchProcessingManager
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.dipPixelSize
import com.drasato.stylist.utilities.encodeUrl
import java.io.File
import kotlin.math.roundToInt

class WhereToBuyFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentWhereToBuyBinding? = null
    val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, so showResults depends on the view having been created first.
     */
    lateinit var wtbAdapter: WtbItemsAdapter

    override fun onCancel(dialog: DialogInterface) {
        // A user cancel detaches the manager's callback even before the view is destroyed.
        SearchProcessingManager.callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogNoBGTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhereToBuyBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A result posted after the sheet's view is gone is dropped, not shown on a missing binding.
        SearchProcessingManager.resetCallback()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two items per row; height keeps the 154:182 aspect ratio
        val itemWidthF = (resources.displayMetrics.widthPixels - dipPixelSize(52.0f)) / 2.0f
        // Example: if the screen width minus the margin is 800 px, itemWidthF is 400, width is 400
        // and height is 182*400/154 = 472.7, rounded to 473.
        val itemWidth = itemWidthF.roundToInt()
        val itemHeight = (182.0f * itemWidthF / 154.0f).roundToInt()
        wtbAdapter = WtbItemsAdapter(
            itemWidth, itemHeight,
            { url, _ ->
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(encodeUrl(url)))
                // With no activity able to view the URL, startActivity throws
                // ActivityNotFoundException, which is shown as a toast instead of crashing.
                try {
                    requireActivity().startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireActivity(),
                        "can't open browser",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
        binding.recyclerView.adapter = wtbAdapter
        showProgress()
        // With a missing or empty path no search is started and the progress view stays shown.
        arguments?.getString(FILE_PATH)?.let {
            if (it.isNotEmpty()) {
                SearchProcessingManager.startSearch(it) { results ->
                    if (results != null) {
                        if (results.isNotEmpty()) {
                            showResults(results)
                        } else {
                            showError("empty result")
                        }
                    } else {
                        if(NetworkStateManager.isOnline) {
                            showError(getString(R.string.failed_loading_results))
                        } else {
                            showError(getString(R.string.title_alert_no_internet_connection))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of these three methods leaves exactly one of the error, list and progress containers
     * visible.
     */
    fun showError(errorMessage: String) {
        binding.errorView.text = errorMessage
        binding.errorContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.progressBarContainer.visibility = View.GONE

    }

    fun showProgress() {
        binding.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    fun showResults(results: Array<ClothesItem>) {
        wtbAdapter.setData(results)

        binding.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.progressBarContainer.visibility = View.GONE
    }

    companion object {
        const val WHERE_TO_BUY_FRAGMENT = "where_to_buy_fragment"
        const val FILE_PATH = "file_path"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, file: File) {
            WhereToBuyFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_PATH, file.absolutePath)
                }
            }.apply {
                isCancelable = true
                show(fragmentManager, WHERE_TO_BUY_FRAGMENT)
            }
        }
    }
}

internal fun getServerName(url: String?): String {
    return if (url != null && url.isNotEmpty()) {
        var start = url.indexOf("://")
        if (start < 0)
            ""
        else {
            // Skips the three characters of "://" so the search for '/' starts at the host.
            start = start + 3
            val end = url.indexOf('/', start)
            if (end < 0)
                url.substring(start)
            else
                url.substring(start, end)
        }
    } else ""
}
