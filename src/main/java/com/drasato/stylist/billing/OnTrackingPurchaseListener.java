/*
 * Callback for reporting a purchase with its product and transaction ids, price in micros and
 * currency.
 */
package com.drasato.stylist.billing;

import org.jetbrains.annotations.NotNull;

public interface OnTrackingPurchaseListener {

  void onTrackPurchase(@NotNull String productId,
      @NotNull String transactionId, long priceMicros, @NotNull String currency);
}
