/*
 * Builds the shop's price message by formatting ss_v2_message_format with three values: the trial
 * length as a plural string, the formatted price, and a per-period suffix chosen from the billing
 * period.
 */
@file:JvmName("SS1FragmentKt")

package com.drasato.stylist.ui.shop

import android.content.Context
import com.drasato.stylist.R
import com.drasato.stylist.billing.PeriodType
import com.drasato.stylist.billing.ProductFullDetails

fun makeTextWithTrial(context: Context, details: ProductFullDetails) = context
    .getString(
        R.string.ss_v2_message_format,
        when (details.trialPeriodType) {
            // trialPeriod is both the plural quantity and the number formatted in; for example,
            // DAY with trialPeriod 3 picks the quantity-3 form of ss_days and inserts 3.
            PeriodType.DAY -> context.resources.getQuantityString(R.plurals.ss_days, details.trialPeriod, details.trialPeriod)
            PeriodType.WEEK -> context.resources.getQuantityString(R.plurals.ss_weeks, details.trialPeriod, details.trialPeriod)
            PeriodType.MONTH -> context.resources.getQuantityString(R.plurals.ss_months, details.trialPeriod, details.trialPeriod)
            PeriodType.YEAR -> context.resources.getQuantityString(R.plurals.ss_years, details.trialPeriod, details.trialPeriod)
        },
        details.formattedPrice,
        when (details.periodType) {
            // The suffix follows the billing periodType, which is separate from the trial's period
            // type, so a weekly trial can sit beside a yearly price.
            PeriodType.DAY -> context.getString(R.string.ss_per_day)
            PeriodType.WEEK -> context.getString(R.string.ss_per_week)
            PeriodType.MONTH -> context.getString(R.string.ss_per_month)
            PeriodType.YEAR -> context.getString(R.string.ss_per_year)
        }
    )
