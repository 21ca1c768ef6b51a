/*
 * Helpers for the billing code: readable text for Play Billing response codes, currency symbols,
 * clock-style time strings and an RSA check of signed purchase data. currencyLocaleMap is filled
 * once, when this file's class is first used, by scanning every available locale.
 * getCurrencySymbol then reads a locale from that map. Both decode extensions route through the
 * Int decoder, so a response code gets the same wording wherever it is logged.
 */
package com.drasato.stylist.billing

import com.android.billingclient.api.BillingClient
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.BillingResult
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Currency
import java.util.Locale
import java.util.TreeMap

// A locale using each currency, ordered by currency code
val currencyLocaleMap: TreeMap<Currency, Locale> = TreeMap<Currency, Locale> { c1, c2 ->
    c1.currencyCode.compareTo(c2.currencyCode)
}.apply {
    // Later locales overwrite earlier ones with the same currency, so the last one found is kept.
    // A locale without a country makes getInstance throw, and one with no currency fails the !!
    // check; the empty catch skips both.
    for (locale in Locale.getAvailableLocales()) {
        try {
            put(Currency.getInstance(locale)!!, locale!!)
        } catch (e: Exception) {
        }
    }
}

/**
 * Each known code gets its name, the number in brackets and sometimes a hint. Any other value,
 * such as 42, gives "UNKNOWN (42)".
 */
fun Int.decodeBillingResponseCode() = when (this) {
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED ($this)"
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE ($this) - Billing API version is not supported for the type requested"
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR ($this)"
    BillingClient.BillingResponseCode.ERROR -> "ERROR ($this) - Fatal error during the API action"
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED ($this) - Failure to purchase since item is already owned"
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED ($this) - Failure to consume since item is not owned"
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE ($this) - Requested product is not available for purchase"
    BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR ($this)"
    BillingClient.BillingResponseCode.OK -> "OK ($this) - Success"
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED ($this) - Play Store service is not connected now - potentially transient state"
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE ($this) - Network connection is down"
    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED ($this) - user cancelled the purchase flow - skipping"
    else -> "UNKNOWN ($this)"
}

/**
 * The receiver is nullable, so a missing result gives "BillingResult is NULL" instead of a crash.
 */
fun BillingResult?.decodeBillingResponseCode() = this?.responseCode?.decodeBillingResponseCode()?: "BillingResult is NULL"

/**
 * Same text as the Int decoder, with the result's debugMessage appended after ". Message: ".
 */
fun BillingResult.decodeResponseCode() = this.responseCode.decodeBillingResponseCode() + ". Message: ${this.debugMessage}"

/**
 * The symbol is looked up in the locale the map keeps for that currency. A null or unknown code
 * throws, as Currency.getInstance does.
 */
fun getCurrencySymbol(currencyCode: String?): String = Currency.getInstance(currencyCode).run { getSymbol(currencyLocaleMap[this]) }


/**
 * Hours wrap at 24. For example, 3 723 000 ms gives 1 h, 2 min and 3 s, shown as "01:02:03", while
 * 90 000 000 ms (25 h) shows "01:00:00".
 */
fun timeMillisToString(time: Long): String {
    val sec = (time / 1000) % 60
    val min = (time / (60 * 1000) % 60)
    val hour = (time / (60 * 60 * 1000) % 24)

    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec)
}

/**
 * Hours are dropped. For example, 3 725 s gives min 62 % 60 = 2 and sec 5, shown as "02:05".
 */
fun timeSecondsToString(time: Long): String {
    val sec = time % 60
    val min = (time / 60) % 60

    return String.format(Locale.getDefault(), "%02d:%02d", min, sec)
}


/**
 * Checks a Play purchase: signedData (the purchase's original JSON) must carry a SHA1withRSA
 * signature (base64) made with the private half of base64PublicKey (the app's licence key, X.509,
 * base64). An empty or malformed key, data or signature gives false.
 */
fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
    // Rejecting empty input here avoids decoding and key setup for data that can't verify.
    if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) return false
    return try {
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            // Kotlin's toByteArray uses UTF-8, so the bytes checked are the UTF-8 form of the
            // JSON.
            update(signedData.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        Log.w("verifyPurchase", "Purchase signature not verified: $e")
        false
    }
}
