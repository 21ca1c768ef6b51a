package com.drasato.stylist.billing;

import org.jetbrains.annotations.NotNull;

/**
 * Interact with the gotten data.
 */
public interface BillingUpdatesListener {

  /**
   * Receive the user cancellation for a purchase request.
   */
  void onBillingCancel();

  /**
   * Receive an error during a bill transaction.
   * @param responseCode billing response code
   */
  void onBillingError(int responseCode);

  /**
   * Receive required data after a successful purchase.
   *
   * @param productId String productID selected.
   * @param transactionId String transaction identifier.
   */
  void onBillingSuccess(@NotNull String productId, @NotNull String transactionId);
}
