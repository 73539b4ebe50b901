/*
 * Holds the surge indicator's formatter string id as a non-final static.
 */
package ru.mibetec.ui.surgepricing;

import androidx.annotation.StringRes;

public abstract class SurgePricingStringIds {
  @StringRes public static int indicatorStringId = R.string.surge_indicator_formatter_string;
}
