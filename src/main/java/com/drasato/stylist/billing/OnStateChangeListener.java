package com.drasato.stylist.billing;

/**
 * The state annotation exists only in source, so any int can still be passed at runtime.
 */
public interface OnStateChangeListener {
  /**
   * Getting the current State of Billing
   */
  void onBillingStateChanged(@BillingState int state);
}
