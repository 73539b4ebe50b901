/*
 * Holds the view ids of the surge indicator's text and its icon, as non-final statics.
 */
package ru.mibetec.ui.surgepricing;

import androidx.annotation.IdRes;

public abstract class SurgePricingViewIds {
  @IdRes public static int indicatorTextId = R.id.surgePricingTextId;

  @IdRes public static int indicatorIconId = R.id.surgePricingIconId;
}
