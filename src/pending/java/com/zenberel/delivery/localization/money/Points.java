/*
 * Point balance held as a BigDecimal, built from text or from a BigDecimal, where null or empty
 * text means zero. The display string and getValueString use only the integer part, truncated
 * toward zero.
 */
package com.zenberel.delivery.localization.money;

import android.text.TextUtils;

import com.zenberel.utils.UtilsLib;

import in.wefast.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Points extends Amount implements Serializable {
  private static final long serialVersionUID = 5042621564977659888L;

  private BigDecimal amount;
  @Deprecated
  private transient DecimalFormat decimalFormat;

  public Points(String bigDecimalString) {
    if (!TextUtils.isEmpty(bigDecimalString)) {
      amount = new BigDecimal(bigDecimalString);
    } else {
      amount = new BigDecimal(0);
    }
  }

  public Points(BigDecimal bigDecimal) {
    this.amount = bigDecimal;
  }

  public static boolean isEmpty(Points points) {
    return points == null || points.isZero();
  }

  public BigDecimal getAmount() {
    return amount;
  }

  @Override
  public String getShortFormatString() {
    // The absolute integer part and three string resource ids go to UtilsLib.getString, and its
    // text follows the signed integer. For example, "-3.7" shows -3 and then that text.
    String textPoints = UtilsLib.getString(
            Math.abs(amount.intValue()), R.string.points_1, R.string.points_2_4, R.string.points_5_0);
    return String.format("%s %s", String.valueOf(amount.intValue()), textPoints);
  }

  public String getValueString() {
    return String.valueOf(amount.intValue());
  }

  public boolean isNegative() {
    return amount.compareTo(BigDecimal.ZERO) < 0;
  }

  @Override
  public boolean isZero() {
    // compareTo ignores scale, so "0.00" counts as zero.
    return amount.compareTo(BigDecimal.ZERO) == 0;
  }
}
