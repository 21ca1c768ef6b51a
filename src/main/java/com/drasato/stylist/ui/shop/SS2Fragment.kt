/*
 * Shows a purchase screen over a video background, listing subscription offers read from remote
 * config and starting a purchase for the selected one. onViewCreated wires the buttons, builds the
 * list adapter whose clicks store the product id and offer token in an activity-scoped
 * ShopViewModel, then registers with BillingManager and calls updateState. A ready billing state
 * fills the list through initShop, and an offline state shows an alert. A true MONEY premium state
 * closes the activity. onDestroyView unregisters both listeners and drops the binding.
 */
package com.drasato.stylist.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.drasato.stylist.R
import com.drasato.stylist.SApplication
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.BillingState
import com.drasato.stylist.billing.OnPremiumStateListener
import com.drasato.stylist.billing.OnStateChangeListener
import com.drasato.stylist.billing.PaymentType
import com.drasato.stylist.databinding.FragmentSs2Binding
import com.drasato.stylist.remote_config.RCKeys
import com.drasato.stylist.remote_config.RConfigManager
import com.drasato.stylist.remote_config.SsConfig
import com.drasato.stylist.ui.common.VideoBackgroundFragment
import com.drasato.stylist.ui.dialogs.showNoConnectionAlert
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.checkGooglePlayServices
import com.drasato.stylist.utilities.goToSubscriptionPage
import com.drasato.stylist.utilities.resetField
import com.drasato.stylist.utilities.showPrivacyPolicy
import com.drasato.stylist.utilities.showTermsOfUse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SS2Fragment : VideoBackgroundFragment(), OnStateChangeListener, OnPremiumStateListener {

    private var _binding: FragmentSs2Binding? = null
    /**
     * checkNotNull throws IllegalStateException when read before onCreateView or after
     * onDestroyView, where _binding is null.
     */
    val binding: FragmentSs2Binding get() = checkNotNull(_binding)

    private lateinit var ssAdapter: SSItemsAdapter

    /**
     * Scoped to the host activity, so the selected product id and offer token are shared beyond
     * this fragment's view.
     */
    private val shopModel: ShopViewModel by activityViewModels()

    /**
     * Builds an android.resource URI from the app package name and the raw resource id of ss2.
     */
    override val videoFilePath: String = "android.resource://" + SApplication.context()
        .packageName + "/" + R.raw.ss2

    private fun initShop() {

        lifecycleScope.launch(Dispatchers.Main) {

            // A null result from createFromJson falls back to a default SsConfig.
            val config = RConfigManager.createFromJson(RCKeys.ss_internal, SsConfig::class.java)
                ?: SsConfig()

            // The focused product becomes the selection before any tap, but selectedOfferToken is
            // left unchanged here.
            shopModel.selectedProductId = config.focus
            // For list [a, b, c] and focus b the index is 1; a focus not in the list gives -1,
            // which is passed to setData as is.
            val selectedProductIndex = config.list.indexOf(config.focus)
            ssAdapter.setData(config.list, selectedProductIndex)
        }
    }

    override fun onBillingStateChanged(state: Int) {

        // 1 loads the offers, 4 shows the no-connection alert
        when(state) {
            BillingState.STATE_OK_READY -> {
                initShop()
            }
            BillingState.STATE_ERROR_OFFLINE -> {
                requireActivity().showNoConnectionAlert()
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSs2Binding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        BillingManager.run {
            removeStateListener(this@SS2Fragment)
            removePremiumStateListener(this@SS2Fragment)
        }

        resetField(this, "ssAdapter")

        super.onDestroyView()
        _binding = null
    }

    override fun onPremiumStateChanged(paymentType: PaymentType, value: Boolean) {

        // Any other payment type, or a false value, leaves the screen open.
        if(paymentType == PaymentType.MONEY && value == true) {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        checkGooglePlayServices(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            buttonClose.setOnClickListener {
                requireActivity().finish()
            }

            termsOfUse.setOnClickListener { showTermsOfUse(requireActivity()) }
            privacyPolicy.setOnClickListener { showPrivacyPolicy(requireActivity()) }
            subscriptionsText.setOnClickListener { goToSubscriptionPage(requireActivity()) }

            buttonContinue.setOnClickListener {

                // The purchase flow is started only when NetworkStateManager reports online;
                // otherwise the same alert as the offline billing state is shown.
                if (NetworkStateManager.isOnline) {
                    BillingManager.initiatePurchaseFlow(
                        requireActivity(),
                        shopModel.selectedProductId,
                        shopModel.selectedOfferToken
                    )
                } else {
                    requireActivity().showNoConnectionAlert()
                }
            }

            // The adapter must exist before the BillingManager registration below, because
            // initShop calls setData on this lateinit field once billing reports ready.
            ssAdapter = SSItemsAdapter(
                clickListener = { itemId, offerToken ->
                    shopModel.selectedProductId = itemId
                    shopModel.selectedOfferToken = offerToken
                }
            )
            recyclerView.adapter = ssAdapter
        }

        // Listeners are added only after the views and adapter are set up, and removed again in
        // onDestroyView.
        BillingManager.run {
            addPremiumStateListener(this@SS2Fragment)
            addStateListener(this@SS2Fragment)
            updateState()
        }
    }
}
