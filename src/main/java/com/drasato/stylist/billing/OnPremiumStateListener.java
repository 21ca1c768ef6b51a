package com.drasato.stylist.billing;

import org.jetbrains.annotations.NotNull;

/**
 * Listens for changes of the premium state.
 */
public interface OnPremiumStateListener {

  /**
   * Receive a change of the premium state.
   */
  void onPremiumStateChanged(@NotNull PaymentType type, boolean isPremium);
}
