// Stand-in for the Google Play Billing client's Kotlin extensions (billing-ktx): not the real
// library; see BillingClient.java.
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

/** The catalog's details of the products asked for; products the store doesn't sell are left out. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    if (!isReady) {
        return ProductDetailsResult(
            BillingClient.result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null)
    }
    val list = params.productList.mapNotNull { Catalog.find(it.productId, it.productType) }
    return ProductDetailsResult(BillingClient.result(BillingClient.BillingResponseCode.OK, ""), list)
}

/** The account's purchases of the product type: none, unless a test added some. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    if (!isReady) {
        return PurchasesResult(
            BillingClient.result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), listOf())
    }
    return PurchasesResult(
        BillingClient.result(BillingClient.BillingResponseCode.OK, ""),
        BillingClient.accountPurchases(params.productType)
    )
}

/** The account's purchase history of the product type, made from the same purchases. */
suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    if (!isReady) {
        return PurchaseHistoryResult(
            BillingClient.result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null)
    }
    val records = BillingClient.accountPurchases(params.productType)
        .map { PurchaseHistoryRecord(it.originalJson, it.signature) }
    return PurchaseHistoryResult(BillingClient.result(BillingClient.BillingResponseCode.OK, ""), records)
}
