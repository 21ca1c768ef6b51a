// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class AcknowledgePurchaseParams {
  final String purchaseToken;

  private AcknowledgePurchaseParams(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  @NonNull
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private String purchaseToken;

    private Builder() {}

    @NonNull
    public Builder setPurchaseToken(@NonNull String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    @NonNull
    public AcknowledgePurchaseParams build() {
      // A token never set builds with null here; the library throws instead.
      return new AcknowledgePurchaseParams(purchaseToken);
    }
  }
}
