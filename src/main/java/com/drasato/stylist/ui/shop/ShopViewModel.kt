/*
 * As a ViewModel it outlives configuration changes, so the choice survives screen re-creation.
 * Both values start as empty strings.
 */
package com.drasato.stylist.ui.shop

import androidx.lifecycle.ViewModel

/**
 * The plan chosen in the shop: its product id and the offer token the purchase flow is started
 * with. Shared by ShopActivity's fragments.
 */
class ShopViewModel : ViewModel() {
    var selectedProductId: String = ""
    var selectedOfferToken: String = ""
}
