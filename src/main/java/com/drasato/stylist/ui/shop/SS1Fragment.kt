/*
 * A subscription shop screen, shown over a looping video background, that sells one remotely
 * chosen subscription product. A billing-state listener is registered from view creation until
 * view destruction, and a premium listener from attach to detach. Each onResume asks
 * BillingManager to refresh its state. When the state becomes STATE_OK_READY, initShop reads
 * remote config to pick a product, stores its id and first offer token in the activity-scoped
 * ShopViewModel, and shows the price text. Tapping the price or tap text starts a purchase with
 * those stored values, and a MONEY premium change to true finishes the activity.
 */
package com.drasato.stylist.ui.shop

import android.content.Context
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
import com.drasato.stylist.databinding.FragmentSs1Binding
import com.drasato.stylist.remote_config.RCKeys
import com.drasato.stylist.remote_config.RConfigManager
import com.drasato.stylist.remote_config.SsWtConfig
import com.drasato.stylist.ui.common.VideoBackgroundFragment
import com.drasato.stylist.ui.dialogs.showAnyErrorAlert
import com.drasato.stylist.ui.dialogs.showNoConnectionAlert
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.checkGooglePlayServices
import com.drasato.stylist.utilities.goToSubscriptionPage
import com.drasato.stylist.utilities.showPrivacyPolicy
import com.drasato.stylist.utilities.showTermsOfUse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SS1Fragment : VideoBackgroundFragment(), OnStateChangeListener, OnPremiumStateListener {

    // region properties
    override val videoFilePath = "android.resource://" + SApplication.context().packageName + "/" + R.raw.ss1
    private val shopModel: ShopViewModel by activityViewModels()
    // endregion

    // region lifecycle methods
    private var _binding: FragmentSs1Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSs1Binding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonClose.setOnClickListener {
                requireActivity().finish()
            }

            ssDescription.setOnClickListener {
                goToSubscriptionPage(requireActivity())
            }

            termsOfUse.setOnClickListener {
                showTermsOfUse(requireActivity())
            }

            privacyPolicy.setOnClickListener {
                showPrivacyPolicy(requireActivity())
            }

            tapText.setOnClickListener {
                initiatePurchaseFlow()
            }

            amountText.setOnClickListener {
                initiatePurchaseFlow()
            }
        }

        // Paired with the removal in onDestroyView, so state callbacks that write to binding only
        // arrive while the view exists.
        BillingManager.addStateListener(this)
    }

    override fun onResume() {
        super.onResume()
        checkGooglePlayServices(requireActivity())
        // The refreshed state comes back through onBillingStateChanged, so returning to this
        // screen reloads the price once billing is ready.
        BillingManager.updateState()
    }

    override fun onDestroyView() {
        BillingManager.removeStateListener(this)
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
    // endregion

    // region shop logic
    private fun initShop() {
        lifecycleScope.launch(Dispatchers.Main) {
            // When the remote value cannot be turned into SsWtConfig, createFromJson gives null
            // and the default config's focus product is used.
            val config = RConfigManager.createFromJson(RCKeys.ss_wt, SsWtConfig::class.java) ?: SsWtConfig()
            shopModel.selectedProductId = config.focus
            val product = BillingManager.getProductDetails(shopModel.selectedProductId)
            if (product != null) {
                // Only the first subscription offer is used, and its token is what
                // initiatePurchaseFlow later sends.
                val subscriptionOffer = product.originalDetails.subscriptionOfferDetails!![0]
                shopModel.selectedOfferToken = subscriptionOffer.offerToken
                binding.amountText.text = makeTextWithTrial(SApplication.context(), product)
            } else {
                // No details are loaded yet for that id, so the loading placeholder stays visible.
                binding.amountText.setText(R.string.loading_price)
            }
        }
    }

    fun initiatePurchaseFlow() {
        if (NetworkStateManager.isOnline) {
            // Uses whatever id and token initShop last stored; before initShop has run, these are
            // the ShopViewModel's own values.
            BillingManager.initiatePurchaseFlow(requireActivity(), shopModel.selectedProductId, shopModel.selectedOfferToken)
        } else {
            requireActivity().showNoConnectionAlert()
        }
    }
    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This listener lives from attach to detach, longer than the view-scoped state listener,
        // so a completed purchase still closes the activity when no view exists.
        BillingManager.addPremiumStateListener(this)
    }

    override fun onDetach() {
        BillingManager.removePremiumStateListener(this)
        super.onDetach()
    }

    /**
     * Not-ready states show the loading text, the ready state loads the shop, error states show an
     * alert, and any other value is ignored.
     */
    override fun onBillingStateChanged(state: Int) = when (state) {
        BillingState.STATE_NOT_INITIALISED,
        BillingState.STATE_DISCONNECTED,
        BillingState.STATE_PREPARING -> {
            binding.amountText.setText(R.string.loading_price)
        }
        BillingState.STATE_OK_READY -> {
            initShop()
        }
        BillingState.STATE_ERROR -> {
            requireActivity().showAnyErrorAlert()
        }
        BillingState.STATE_ERROR_OFFLINE -> {
            requireActivity().showNoConnectionAlert()
        }
        else -> {}
    }

    override fun onPremiumStateChanged(paymentType: PaymentType, value: Boolean) {
        // Only a money payment turning premium on closes the screen; other payment types or a
        // false value leave it open.
        if (paymentType == PaymentType.MONEY && value) {
            try {
                activity?.finish()
            } catch (_: Exception) {}
        }
    }
}
