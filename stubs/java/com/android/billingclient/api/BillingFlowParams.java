// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

/** What a purchase flow is to sell: products, each with the offer chosen. */
public final class BillingFlowParams {
  final List<ProductDetailsParams> productDetailsParamsList;

  private BillingFlowParams(List<ProductDetailsParams> list) {
    this.productDetailsParamsList = list;
  }

  @NonNull
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private List<ProductDetailsParams> list;

    private Builder() {}

    @NonNull
    public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> list) {
      this.list = new ArrayList<>(list);
      return this;
    }

    @NonNull
    public BillingFlowParams build() {
      // No check here; the library rejects a missing or empty list.
      return new BillingFlowParams(list);
    }
  }

  public static final class ProductDetailsParams {
    final ProductDetails productDetails;

    private ProductDetailsParams(ProductDetails productDetails) {
      this.productDetails = productDetails;
    }

    @NonNull
    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private ProductDetails productDetails;

      private Builder() {}

      @NonNull
      public Builder setProductDetails(@NonNull ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
      }

      @NonNull
      public Builder setOfferToken(@NonNull String offerToken) {
        // Drops the token here; the library keeps it and requires one for a subscription.
        return this;
      }

      @NonNull
      public ProductDetailsParams build() {
        return new ProductDetailsParams(productDetails);
      }
    }
  }
}
