package com.drasato.stylist.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Wraps a Purchase or a history record; getters prefer the purchase and fall back to the history
 * record.
 */
class InternalPurchaseRecord(
    @JvmField val purchase: Purchase?,
    @JvmField val historyRecord: PurchaseHistoryRecord?
) {

    constructor(purchase: Purchase) : this(purchase = purchase, historyRecord = null)
    constructor(historyRecord: PurchaseHistoryRecord) : this(purchase = null, historyRecord = historyRecord)

    fun getProduct_id(): String = purchase?.products?.get(0) ?: historyRecord?.products?.get(0) ?: ""

    /**
     * Always false for history records.
     */
    fun isAutoRenewing(): Boolean = purchase?.isAutoRenewing ?: false

    fun getPurchaseTime(): Long = purchase?.purchaseTime ?: historyRecord?.purchaseTime ?: 0

}
