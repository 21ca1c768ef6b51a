// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
  final List<Product> productList;

  private QueryProductDetailsParams(List<Product> productList) {
    this.productList = productList;
  }

  @NonNull
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private List<Product> productList;

    private Builder() {}

    @NonNull
    public Builder setProductList(@NonNull List<Product> productList) {
      this.productList = new ArrayList<>(productList);
      return this;
    }

    @NonNull
    public QueryProductDetailsParams build() {
      // No check here; the real build() throws IllegalArgumentException for a missing or empty
      // list or for mixed product types.
      return new QueryProductDetailsParams(productList);
    }
  }

  /** One product asked for: its id and type (BillingClient.ProductType). */
  public static final class Product {
    final String productId;
    final String productType;

    private Product(String productId, String productType) {
      this.productId = productId;
      this.productType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private String productId;
      private String productType;

      private Builder() {}

      @NonNull
      public Builder setProductId(@NonNull String productId) {
        this.productId = productId;
        return this;
      }

      @NonNull
      public Builder setProductType(@NonNull String productType) {
        this.productType = productType;
        return this;
      }

      @NonNull
      public Product build() {
        // The real build() throws when id or type is missing; this one does not check.
        return new Product(productId, productType);
      }
    }
  }
}
