/*
 * Wraps either a current Purchase or a PurchaseHistoryRecord in one type, so callers read product
 * id and purchase time the same way whichever object filled it.
 */
package com.drasato.stylist.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

class InternalPurchaseRecord(
    @JvmField val purchase: Purchase?,
    @JvmField val historyRecord: PurchaseHistoryRecord?
) {

    constructor(purchase: Purchase) : this(purchase = purchase, historyRecord = null)
    constructor(historyRecord: PurchaseHistoryRecord) : this(purchase = null, historyRecord = historyRecord)

    /**
     * The first listed product is used; with neither object set the id is empty, and auto-renewal
     * is read only from a live purchase.
     */
    val product_id: String get() = purchase?.products?.get(0) ?: historyRecord?.products?.get(0) ?: ""

    val isAutoRenewing: Boolean get() = purchase?.isAutoRenewing ?: false

    val purchaseTime: Long get() = purchase?.purchaseTime ?: historyRecord?.purchaseTime ?: 0

}
