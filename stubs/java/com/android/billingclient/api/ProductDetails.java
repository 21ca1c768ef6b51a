// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/** A product of the stand-in store's Catalog; a subscription has one offer. */
public final class ProductDetails {
  private final String productId;
  private final String productType;
  private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

  ProductDetails(String productId, String productType, List<PricingPhase> phases) {
    this.productId = productId;
    this.productType = productType;
    if (BillingClient.ProductType.SUBS.equals(productType)) {
      // Built from the product id here; in the real library the offer token is an opaque string
      // supplied by Google Play.
      String offerToken = productId + ":offer:0";
      subscriptionOfferDetails = Collections.singletonList(
          new SubscriptionOfferDetails(offerToken, new PricingPhases(phases)));
    } else {
      subscriptionOfferDetails = null;
    }
  }

  @NonNull
  public String getProductId() {
    return productId;
  }

  @NonNull
  public String getProductType() {
    return productType;
  }

  /** Null for products that are not subscriptions. */
  @Nullable
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return subscriptionOfferDetails;
  }

  @NonNull
  @Override
  public String toString() {
    return "ProductDetails{" + productId + ", " + productType + ", " + subscriptionOfferDetails + "}";
  }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    private final PricingPhases pricingPhases;

    SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
      this.offerToken = offerToken;
      this.pricingPhases = pricingPhases;
    }

    @NonNull
    public String getOfferToken() {
      return offerToken;
    }

    @NonNull
    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }

    @NonNull
    @Override
    public String toString() {
      return "Offer{" + offerToken + ", " + pricingPhases.getPricingPhaseList() + "}";
    }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> pricingPhaseList;

    PricingPhases(List<PricingPhase> pricingPhaseList) {
      this.pricingPhaseList = Collections.unmodifiableList(new ArrayList<>(pricingPhaseList));
    }

    @NonNull
    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  /** One phase of an offer: a price for a billing period (ISO 8601, e.g. P1W); 0 is a trial. */
  public static final class PricingPhase {
    /**
     * The real pricing phase also carries a billing cycle count and a recurrence mode, which this
     * stub leaves out.
     */
    private final String billingPeriod;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String formattedPrice;

    PricingPhase(String billingPeriod, long priceAmountMicros, String priceCurrencyCode) {
      this.billingPeriod = billingPeriod;
      this.priceAmountMicros = priceAmountMicros;
      this.priceCurrencyCode = priceCurrencyCode;
      if (priceAmountMicros == 0L) {
        formattedPrice = "Free";
      } else {
        // Formatted here with the US locale; the real library returns the formatted price as
        // Google Play supplies it.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(priceCurrencyCode));
        formattedPrice = format.format(priceAmountMicros / 1000000.0);
      }
    }

    @NonNull
    public String getBillingPeriod() {
      return billingPeriod;
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }

    @NonNull
    public String getPriceCurrencyCode() {
      return priceCurrencyCode;
    }

    @NonNull
    public String getFormattedPrice() {
      return formattedPrice;
    }

    @NonNull
    @Override
    public String toString() {
      return billingPeriod + " " + formattedPrice;
    }
  }
}
