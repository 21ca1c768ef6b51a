// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

/** Receives the end of a purchase flow: the purchases made, or why there are none. */
public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
