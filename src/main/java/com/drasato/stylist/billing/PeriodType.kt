/*
 * Declares the four period units, ordered from shortest to longest.
 */
package com.drasato.stylist.billing

/**
 * Unit of a billing or trial period, read from the letter of an ISO 8601 period such as P1W.
 */
enum class PeriodType {
    DAY, WEEK, MONTH, YEAR
}
