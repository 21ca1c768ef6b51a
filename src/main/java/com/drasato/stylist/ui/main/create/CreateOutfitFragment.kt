/*
 * Builds a text prompt for outfit generation from a source photo, a clothing category and a style,
 * then hands the prompt to the generation screen. onViewCreated resolves the photo URI, displays
 * it and wires three adapters: a tab row, clothing types and styles. A view-scoped coroutine then
 * loads the config, fills the adapters and picks defaults. Every choice writes into the shared
 * MainViewModel, and applyToResultDescription rebuilds from those fields both the server prompt
 * and the text shown in the editor. When the user edits that text, a TextWatcher clears all chip
 * selections, and choosing a chip afterwards asks for confirmation before the edited text is
 * replaced.
 */
package com.drasato.stylist.ui.main.create

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.drasato.stylist.R
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import com.drasato.stylist.AppManager
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.OnPremiumStateListener
import com.drasato.stylist.billing.PaymentType
import com.drasato.stylist.content.ConfigJsonEntities
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.databinding.FragmentCreateOutfitBinding
import com.drasato.stylist.ui.common.SelectImageFragment
import com.drasato.stylist.ui.dialogs.showNoConnectionAlert
import com.drasato.stylist.ui.generation.GenerationOutfitsActivity
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.main.MainViewModel
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.calcImageSize
import com.drasato.stylist.utilities.dip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Keeps the field multi-line while setting the given IME action; turning off horizontal scrolling
 * and allowing unlimited lines makes long text wrap, so the field grows in height.
 */
fun TextInputEditText.multilineIme(imeOptions: Int) {
    setImeOptions(imeOptions)
    setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    setHorizontallyScrolling(false)
    setMaxLines(Integer.MAX_VALUE)
}

/**
 * Returning true consumes the editor action, so the default handling is skipped; other actions
 * return false and keep their normal behaviour.
 */
fun TextInputEditText.multilineDone(listener: (() -> Unit)? = null) {
    multilineIme(EditorInfo.IME_ACTION_DONE)
    setOnEditorActionListener { _, actionId, _ ->
        if (EditorInfo.IME_ACTION_DONE == actionId || id == 0) {
            listener?.invoke()
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

/**
 * Hides the keyboard through the view's window token, and does nothing when the system service is
 * not an InputMethodManager.
 */
fun hideKeyboardFrom(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Each dialog ends in one callback: the delete button calls onDelete, while the cancel button, the
 * back key or a tap outside all call onCancel.
 */
fun showDelDescriptionAlert(activity: Activity, listener: OnDelDescriptionListener) {
    val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
    builder.setTitle(R.string.title_alert_delete_description)
    builder.setMessage(R.string.message_alert_delete_description)
    builder.setCancelable(true)
    builder.setPositiveButton(R.string.delete) { _, _ -> listener.onDelete() }
    builder.setNegativeButton(R.string.cancel) { _, _ -> listener.onCancel() }
    builder.setOnCancelListener { listener.onCancel() }
    builder.show()
}

class CreateOutfitFragment : SelectImageFragment(), OnPremiumStateListener {

    private val activityModel: MainViewModel by activityViewModels()

    private lateinit var tabsAdapter: TabsAdapter
    private lateinit var clotheTypeAdapter: ClotheTypeAdapter
    private lateinit var styleTypeAdapter: StyleTypeAdapter

    /**
     * The app bar is taken from MainActivity in onAttach and dropped in onDetach; its elevation
     * follows this screen's scroll position.
     */
    private var appBarLayout: AppBarLayout? = null
    /**
     * Running sum of scroll deltas; a positive value means the content is scrolled away from the
     * top, and the value outlives onStop so onStart can restore the shadow.
     */
    private var verticalOffset: Int = 0
    /**
     * Both flags are set only by textChangedListener: changed means the editor text differs from
     * the last generated UI description, and empty means it is blank.
     */
    private var isPromptChanged: Boolean = false
    private var isPromptEmpty: Boolean = false

    private var _binding: FragmentCreateOutfitBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Assigned inside the view-scoped coroutine; the tab callback reads it, which works because
     * tabs only exist after the config has been loaded.
     */
    private lateinit var config: ConfigJsonEntities


    /**
     * Without premium, a lock overlay covers the prompt field and opens the shop, the field is
     * disabled, and a custom end icon is shown.
     */
    private fun updatePremiumButton(value: Boolean) {
        if (value) {
            binding.lockView.visibility = View.GONE
            binding.lockView.setOnClickListener(null)
            binding.textInputContainer.isEnabled = true
            binding.textInputContainer.endIconMode = TextInputLayout.END_ICON_NONE
        } else {
            binding.lockView.visibility = View.VISIBLE
            binding.lockView.setOnClickListener {
                ShopActivity.start(requireActivity(), 2)
            }
            binding.textInputContainer.isEnabled = false
            binding.textInputContainer.endIconMode = TextInputLayout.END_ICON_CUSTOM
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appBarLayout = (requireActivity() as? MainActivity)?.appBar
    }

    override fun onDetach() {
        appBarLayout = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // The app bar is shared with other screens, so onStop resets its elevation and onStart
        // restores it from the saved offset.
        appBarLayout?.elevation = (if (verticalOffset > 0) dip(8f) else dip(0f))
    }

    override fun onStop() {
        appBarLayout?.elevation = dip(0f)
        super.onStop()
    }

    override fun onDestroyView() {
        // Pairs with addPremiumStateListener in onViewCreated, so premium callbacks stop before
        // the binding is cleared.
        BillingManager.removePremiumStateListener(this)

        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateOutfitBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The URI goes into the view model so it survives view recreation. The image is cleared first,
     * then resized with FACTOR, and the timestamp signature keeps Glide from serving a cached
     * result for the same URI.
     */
    override fun onSelectImage(uri: Uri) {
        activityModel.sourceUri = uri
        binding.imageView.setImageURI(Uri.EMPTY)
        val size = calcImageSize(requireActivity(), uri, FACTOR)
        val params = binding.imageView.layoutParams
        params.width = size.width
        params.height = size.height

        Glide.with(this).load(uri)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(binding.imageView)
    }

    /**
     * Applies an 8 dp shadow whenever the accumulated offset is above zero, and no shadow once
     * scrolled back to the top.
     */
    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            verticalOffset += (scrollY - oldScrollY)
            appBarLayout?.elevation = (if (verticalOffset > 0) dip(8f) else dip(0f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // check image uri
        if (activityModel.sourceUri == Uri.EMPTY) {
            val uri =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    arguments?.getParcelable("source_uri", Uri::class.java) ?: Uri.EMPTY
                } else {
                    arguments?.getParcelable("source_uri") ?: Uri.EMPTY
                }
            activityModel.sourceUri = uri

            if (activityModel.sourceUri == Uri.EMPTY) {
                val file = File(requireActivity().cacheDir, "source_image.jpg")
                if (file.exists()) {
                    activityModel.sourceUri = Uri.fromFile(file)
                } else {
                    Toast.makeText(requireActivity(), "Uri.EMPTY", Toast.LENGTH_SHORT)
                        .show()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    return
                }
            }
        }

        try {
            // The stream is opened only to check that the URI can be read and is closed right
            // away; a FileNotFoundException sends the user back.
            val inputStream = requireActivity().contentResolver.openInputStream(activityModel.sourceUri)
            inputStream?.close()
        } catch (e: FileNotFoundException) {
            Toast.makeText(requireActivity(), "Error: open file", Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        binding.scrollView.apply {
            setOnScrollChangeListener(scrollListener)
            isSmoothScrollingEnabled = true
        }

        val size = calcImageSize(requireActivity(), activityModel.sourceUri, FACTOR)
        val params = binding.imageView.layoutParams
        params.width = size.width
        params.height = size.height

        Glide.with(this).load(activityModel.sourceUri)
            .signature(ObjectKey(System.currentTimeMillis()))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    first: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    first: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(binding.imageView)

        binding.actionCamera.setOnClickListener {
            checkPermissionsAndTakePhoto()
            // Collapsing the menu triggers onMenuCollapsed, which brings back the change-photo
            // button.
            binding.selectSourceMenu.collapse()
        }

        binding.actionGallery.setOnClickListener {
            checkPermissionsAndOpenGallery()
            binding.selectSourceMenu.collapse()
        }

        binding.selectSourceMenu.apply {
            setOnFloatingActionsMenuUpdateListener(object :
                FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
                override fun onMenuExpanded() {
                }

                override fun onMenuCollapsed() {
                    binding.buttonChangePhoto.visibility = View.VISIBLE
                    binding.selectSourceMenu.visibility = View.INVISIBLE
                }

            })
        }

        binding.buttonChangePhoto.setOnClickListener {
            binding.buttonChangePhoto.visibility = View.INVISIBLE
            binding.selectSourceMenu.visibility = View.VISIBLE
            binding.selectSourceMenu.expand()
        }

        // setData resets the type selection to 0 but does not call the listener, so the callback
        // invokes it by hand with the first type; the category and description then follow the new
        // tab.
        tabsAdapter = TabsAdapter { index ->
            clotheTypeAdapter.setData(config.tryOnBlock[index].clothesTypes)
            clotheTypeAdapter.getSelectedData().let { clotheTypeAdapter.listener(it.first, it.second) }
        }
        binding.typeTabsRecyclerView.apply {
            adapter = tabsAdapter
        }

        // Typed text that is not blank is protected by a confirmation. Deleting it applies the
        // category, resets the style to the AI choice (which draws a random style) and rebuilds
        // the text. Cancelling clears the type selection so the custom text stays with no chip
        // marked. Without edits the category is applied directly.
        clotheTypeAdapter = ClotheTypeAdapter { uiCat, cat ->
            if (isPromptChanged && !isPromptEmpty) {
                showDelDescriptionAlert(requireActivity(), object : OnDelDescriptionListener {
                    override fun onDelete() {
                        activityModel.uiCategory = uiCat
                        activityModel.category = cat

                        // select default style
                        styleTypeAdapter.setSelectedIndex(0)
                        val styles = styleTypeAdapter.getSelectedData()
                        activityModel.uiStyle = styles.first
                        activityModel.style = styles.second

                        applyToResultDescription()
                    }

                    override fun onCancel() {
                        if (clotheTypeAdapter.selectedPosition >= 0) {
                            clotheTypeAdapter.setSelectedIndex(-1)
                        }
                    }
                })
            } else {
                activityModel.uiCategory = uiCat
                activityModel.category = cat

                applyToResultDescription()
            }
        }
        binding.typesRecyclerView.apply {
            adapter = clotheTypeAdapter
        }

        // Cards take 84/360 of the screen width with a 84:104 aspect; on a 1080 px screen that is
        // 252 px wide and 312 px high.
        val width = resources.displayMetrics.widthPixels * 84f / 360f
        val itemWidth = width.roundToInt()
        val itemHeight = ((104f * width / 84f).roundToInt())
        // Mirrors the clothing-type callback: confirming a style change resets the clothing type
        // to the first row of the current list.
        styleTypeAdapter = StyleTypeAdapter(itemWidth, itemHeight) { uiStyle, style ->
            if (isPromptChanged && !isPromptEmpty) {
                showDelDescriptionAlert(requireActivity(), object : OnDelDescriptionListener {
                    override fun onDelete() {
                        activityModel.uiStyle = uiStyle
                        activityModel.style = style

                        // select default type of clothes
                        clotheTypeAdapter.setSelectedIndex(0)
                        val category = clotheTypeAdapter.getSelectedData()
                        activityModel.uiCategory = category.first
                        activityModel.category = category.second

                        applyToResultDescription()
                    }

                    override fun onCancel() {
                        if (styleTypeAdapter.selectedPosition >= 0) {
                            styleTypeAdapter.setSelectedIndex(-1)
                        }
                    }
                })
            } else {
                activityModel.uiStyle = uiStyle
                activityModel.style = style

                applyToResultDescription()
            }
        }
        binding.styleRecyclerView.apply {
            adapter = styleTypeAdapter
        }


        // Checks run in order: no connection shows an alert, and a non-premium user with no free
        // generations left is sent to the shop; only then is the prompt sent.
        binding.buttonGenerate.setOnClickListener {
            if (!NetworkStateManager.isOnline) {
                requireActivity().showNoConnectionAlert()
                return@setOnClickListener
            }

            if (!BillingManager.isPremium && AppManager.getFreeCounter() <= 0) {
                ShopActivity.start(requireActivity(), 2)
                return@setOnClickListener
            }

            val text = binding.editTextView.text.toString()
            // Text edited by hand replaces the server prompt; unchanged chip text keeps the prompt
            // built by applyToResultDescription, which differs from what the editor shows.
            if (text != activityModel.resultUiDescription) {
                activityModel.resultSrvDescription = text
            }

            // A single pass each: "Red\nDress  " becomes "red dress", while three spaces in a row
            // only shrink to two.
            val description = activityModel.resultSrvDescription
                .lowercase(Locale.ROOT)
                .replace('\n', ' ')
                .replace("  ", " ")
                .trim()

            // The generation state is initialised before the activity starts, and the category is
            // sent in lower case.
            AppManager.initGeneration()
            GenerationOutfitsActivity.start(
                requireActivity(),
                activityModel.sourceUri,
                activityModel.category.lowercase(Locale.ROOT),
                description
            )
        }

        binding.editTextView.multilineDone {
            hideKeyboardFrom(binding.editTextView)
        }
        binding.editTextView.addTextChangedListener(textChangedListener)
        // scroll along when the text field grows by a few lines
        binding.editTextView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val diff = (bottom - top) - (oldBottom - oldTop)
            if (diff in 1..99) {
                binding.scrollView.scrollBy(0, diff)
            }
        }

        // Applies the current premium state now; the listener picked up here covers later changes
        // until onDestroyView.
        val isPremium = BillingManager.isPremium
        updatePremiumButton(isPremium)
        BillingManager.addPremiumStateListener(this)

        // The coroutine is cancelled with the view. It resets every description field in the
        // shared model so earlier choices do not carry over, then fills them from the config.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            config = ContentManager.getConfigData()

            activityModel.uiCategory = ""
            activityModel.category = ""
            activityModel.uiStyle = "beautiful" // default value
            activityModel.style = "beautiful" // default value
            activityModel.resultSrvDescription = ""
            activityModel.resultUiDescription = ""

            styleTypeAdapter.setData(config.chooseStyleBlock)
            tabsAdapter.setData(config.tryOnBlock)
            if (config.tryOnBlock.isNotEmpty()) {
                clotheTypeAdapter.setData(config.tryOnBlock[0].clothesTypes)
                if (config.tryOnBlock[0].clothesTypes.isNotEmpty()) {
                    // The first type of the first tab matches the row that setData has just
                    // selected.
                    val clothType = config.tryOnBlock[0].clothesTypes[0]
                    activityModel.uiCategory =
                        clothType.typeName.get(Locale.US.language) ?: clothType.category
                    activityModel.category = clothType.category
                }

                // With a single tab the tab row is hidden, since there is nothing to switch
                // between.
                if (config.tryOnBlock.size == 1) {
                    binding.typeTabsRecyclerView.visibility = View.GONE
                }
            }

            if (config.chooseStyleBlock.isNotEmpty()) {
                // The style adapter stays on the AI choice row, and the model gets a randomly
                // drawn style behind it.
                val randomIdx = config.chooseStyleBlock.indices.random()
                val style = config.chooseStyleBlock[randomIdx]
                activityModel.uiStyle = style.styleName.get(Locale.US.language) ?: style.styleID
                activityModel.style = style.description
            }

            // This sets the editor text, and the watcher then finds it equal to
            // resultUiDescription, so the fresh selections are not cleared.
            applyToResultDescription()

            // Falls back from the device language to "en" and then to the string resource.
            binding.helpText.text = config.describeYourOutfitsBlock.get(Locale.getDefault().language)
                ?: config.describeYourOutfitsBlock["en"]
                        ?: getString(R.string.outfit_description)
        }
    }

    /**
     * With category "jeans" and a style description "casual look", the server prompt is "person
     * wearing jeans casual look" and the editor shows e.g. "Jeans in Casual Style".
     */
    private fun applyToResultDescription() {
        activityModel.resultSrvDescription = StringBuilder()
            .append("person wearing ")
            .append(activityModel.category)
            .append(" ")
            .append(activityModel.style)
            .toString()

        activityModel.resultUiDescription = StringBuilder()
            .append(activityModel.uiCategory)
            .append(" in ")
            .append(activityModel.uiStyle)
            .append(" Style")
            .toString()

        // resultUiDescription is set before the text, so the watcher this triggers sees no change
        // and leaves the chips selected.
        binding.editTextView.text = Editable.Factory.getInstance().newEditable(activityModel.resultUiDescription)
    }

    override fun onPremiumStateChanged(paymentType: PaymentType, value: Boolean) {
        // Only MONEY changes touch the lock UI; other payment types are ignored.
        if (paymentType == PaymentType.MONEY) {
            updatePremiumButton(value)
        }
    }


    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            Log.i("_TAG_", "afterTextChanged: ${s?.toString()}")
            val description = s?.toString() ?: ""
            // Retyping exactly the generated text turns the flag back to false, so the chip
            // confirmation is skipped again.
            isPromptChanged = (activityModel.resultUiDescription != description)
            // A blank prompt, empty ones included, disables generation.
            isPromptEmpty = description.isBlank()

            if (isPromptEmpty) {
                binding.textInputContainer.error = getText(R.string.error_empty_prompt)
                binding.buttonGenerate.isEnabled = false
            } else {
                binding.textInputContainer.error = null
                binding.buttonGenerate.isEnabled = true
            }

            // Clearing every chip, the tab included, shows the prompt as custom; the next chip tap
            // then goes through the delete-description dialog.
            if (isPromptChanged) {
                // clear selected chips
                if (tabsAdapter.selectedPosition >= 0) {
                    tabsAdapter.setSelectedIndex(-1)
                }
                if (clotheTypeAdapter.selectedPosition >= 0) {
                    clotheTypeAdapter.setSelectedIndex(-1)
                }
                if (styleTypeAdapter.selectedPosition >= 0) {
                    styleTypeAdapter.setSelectedIndex(-1)
                }
            }
        }
    }

    companion object {
        /**
         * Scale passed to calcImageSize for both the initial and any newly picked image.
         */
        private const val FACTOR = 0.45f
    }
}
