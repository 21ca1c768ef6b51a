package com.drasato.stylist.billing;

/**
 * Reads the period type from the third character of a period string, eg: P2W means weeks,
 * and maps it to DAY, WEEK, MONTH or YEAR.
 */
public final class ProductFullDetailsKt {

  public static final PeriodType access$readPeriodType(String period) {
    return readPeriodType(period);
  }

  public static final PeriodType readPeriodType(String period) {
    // Strings shorter than three characters, including "", give DAY. A null period throws.
    if (period.length() < 3) return PeriodType.DAY;
    // Only index 2 is read, in either case. Any letter other than D, W or M, such as 'Y' in "P1Y",
    // gives YEAR.
    char type = period.charAt(2);
    return type == 'D' || type == 'd' ? PeriodType.DAY
        : type == 'W' || type == 'w' ? PeriodType.WEEK
            : (type == 'M' || type == 'm' ? PeriodType.MONTH : PeriodType.YEAR);
  }
}
