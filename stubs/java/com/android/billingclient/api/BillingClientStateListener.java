// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
  void onBillingServiceDisconnected();

  void onBillingSetupFinished(@NonNull BillingResult billingResult);
}
