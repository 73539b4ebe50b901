/*
 * Holds a DecimalFormat, configured once in the constructor, for writing distances as plain
 * numbers.
 */
package ru.mibetec.base.formatter.distance.local;

import java.text.DecimalFormat;

public final class DecimalDistanceFormatter extends DistanceFormatter {
   private final DecimalFormat format;

   public DecimalDistanceFormatter() {
      // No grouping, at most two fraction digits.
      DecimalFormat decimalFormat = new DecimalFormat();
      decimalFormat.setGroupingUsed(false);
      // With these bounds, 3.0 prints as "3", 3.5 as "3.5" and 3.456 as "3.46" under
      // DecimalFormat's default half-even rounding.
      decimalFormat.setMinimumFractionDigits(0);
      decimalFormat.setMaximumFractionDigits(2);
      this.format = decimalFormat;
   }
}
