/*
 * Declares a one-value enum that tags premium access by its source.
 */
package com.drasato.stylist.billing

/**
 * How premium was obtained, passed to OnPremiumStateListener. Only paid subscriptions exist.
 */
enum class PaymentType {
    MONEY
}
