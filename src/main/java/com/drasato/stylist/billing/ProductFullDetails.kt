/*
 * Flattens a Play Billing ProductDetails into plain price and period fields for display and
 * comparison. The init block reads only the first subscription offer and parses its pricing phases
 * into the offer token, price, currency, billing period and trial fields. The lazy properties then
 * derive per-day, per-week and per-month prices and millisecond lengths from those fields. Each
 * lazy value is fixed on its first read, so the mutable fields must be set before any derived
 * value is read.
 */
package com.drasato.stylist.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.drasato.stylist.billing.ProductFullDetailsKt.readPeriodType
import java.util.concurrent.TimeUnit

class ProductFullDetails(details: ProductDetails) {

    val id: String = details.productId
    val type: String = details.productType
    val originalDetails = details

    var offerToken = ""
    var formattedPrice = ""
    var currency_code = ""
    var currency_symbol = ""
    var amount_micros = 0L
    /**
     * Price for one unit of periodType: a subscription divides by the period count, so 6,000,000
     * micros over a period of 3 months gives 6.0 / 3 = 2.0 per month.
     */
    val amount: Float by lazy {
        when (type) {
            BillingClient.ProductType.INAPP -> amount_micros / 1000000f
            else -> amount_micros / (1000000f * period)
        }
    }
    /**
     * Converts with 7-day weeks, 30-day months and 365-day years; 36.5 per year gives 0.1 per day.
     */
    val amountPerDay: Float by lazy {
        when (periodType) {
            PeriodType.DAY -> amount
            PeriodType.WEEK -> amount / 7f
            PeriodType.MONTH -> amount / 30f
            PeriodType.YEAR -> amount / 365f
        }
    }
    /**
     * A year counts as 52 weeks here, while a month goes through 30 days: 3.0 per month gives 0.7
     * per week.
     */
    val amountPerWeek: Float by lazy {
        when (periodType) {
            PeriodType.DAY -> amount * 7f
            PeriodType.WEEK -> amount
            PeriodType.MONTH -> (amount / 30f) * 7f
            PeriodType.YEAR -> amount / 52f
        }
    }
    val amountPerMonth: Float by lazy {
        when (periodType) {
            PeriodType.DAY -> amount * 30f
            PeriodType.WEEK -> (amount / 7f) * 30f
            PeriodType.MONTH -> amount
            PeriodType.YEAR -> amount / 12f
        }
    }
    var periodType = PeriodType.DAY
    var period = 0
    /**
     * Whole billing length in days, then milliseconds: period 1 with MONTH is 30 days, which is
     * 2,592,000,000 ms.
     */
    val periodMillis: Long by lazy {
        TimeUnit.DAYS.toMillis(
            when (periodType) {
                PeriodType.DAY -> period.toLong()
                PeriodType.WEEK -> period.toLong()*7
                PeriodType.MONTH -> period.toLong()*30
                PeriodType.YEAR -> period.toLong()*365
            }
        )
    }
    var trialPeriod = 0
    var trialPeriodType = PeriodType.DAY
    val trialPeriodMillis: Long by lazy {
        TimeUnit.DAYS.toMillis(
            when (trialPeriodType) {
                PeriodType.DAY -> trialPeriod.toLong()
                PeriodType.WEEK -> trialPeriod.toLong()*7
                PeriodType.MONTH -> trialPeriod.toLong()*30
                PeriodType.YEAR -> trialPeriod.toLong()*365
            }
        )
    }
    /**
     * Same unit conversion as trialPeriodMillis but in days; a trial of 1 WEEK gives 7.
     */
    val trialPeriodDays: Int by lazy {
        when (trialPeriodType) {
            PeriodType.DAY -> trialPeriod
            PeriodType.WEEK -> trialPeriod*7
            PeriodType.MONTH -> trialPeriod*30
            PeriodType.YEAR -> trialPeriod*365
        }
    }

    /**
     * Runs after the field initializers above, so the values written here are not reset by them;
     * with no subscription offers, every field keeps its default.
     */
    init {

        details.subscriptionOfferDetails?.let {
            if (it.isNotEmpty()) {

                val offer = it[0]
                offerToken = offer.offerToken

                // With two or more phases, only the first two are examined: a zero-price phase
                // fills the trial fields and any other phase fills the price fields, so with two
                // paid phases the second one wins.
                if (offer.pricingPhases.pricingPhaseList.size > 1) {
                    for (i in 0..1) {
                        val phase = offer.pricingPhases.pricingPhaseList[i]
                        if (phase.priceAmountMicros == 0L) {
                            // is trial
                            val period = phase.billingPeriod
                            if (period.isNotEmpty()) {
                                // billingPeriod is an ISO 8601 duration such as P1W, so index 1 is
                                // the character after P; a non-digit there falls back to a count
                                // of 1.
                                val periodNum = period[1]
                                trialPeriod = if (periodNum.isDigit()) {
                                    periodNum.digitToInt()
                                } else 1
                                trialPeriodType = readPeriodType(period)
                            } else {
                                trialPeriod = 0
                                trialPeriodType = PeriodType.DAY
                            }
                        } else {
                            formattedPrice = phase.formattedPrice
                            amount_micros = phase.priceAmountMicros
                            currency_code = phase.priceCurrencyCode
                            currency_symbol = getCurrencySymbol(phase.priceCurrencyCode)
                            val period = phase.billingPeriod
                            if (period.isNotEmpty()) {
                                val periodNum = period[1]
                                this.period = if (periodNum.isDigit()) {
                                    periodNum.digitToInt()
                                } else 1
                                periodType = readPeriodType(period)
                            } else {
                                this.period = 0
                                periodType = PeriodType.DAY
                            }
                        }
                    }
                } else {
                    // A single phase is taken as the regular price, so the trial fields are
                    // cleared.
                    val phase = offer.pricingPhases.pricingPhaseList[0]
                    formattedPrice = phase.formattedPrice
                    amount_micros = phase.priceAmountMicros
                    currency_code = phase.priceCurrencyCode
                    currency_symbol = getCurrencySymbol(phase.priceCurrencyCode)
                    val period = phase.billingPeriod
                    if (period.isNotEmpty()) {
                        val periodNum = period[1]
                        this.period = if (periodNum.isDigit()) {
                            periodNum.digitToInt()
                        } else 1
                        periodType = readPeriodType(period)
                    } else {
                        this.period = 0
                        periodType = PeriodType.DAY
                    }
                    trialPeriod = 0
                    trialPeriodType = PeriodType.DAY
                }
            }
        }
    }

}
