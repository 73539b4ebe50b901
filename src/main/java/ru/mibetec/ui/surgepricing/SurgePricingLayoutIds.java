/*
 * Holds the layout resource ids for the surge indicator and its item, as non-final statics.
 */
package ru.mibetec.ui.surgepricing;

import androidx.annotation.LayoutRes;

public abstract class SurgePricingLayoutIds {
  @LayoutRes
  public static int indicatorLayoutId = R.layout.surge_pricing_indicator_layout;

  @LayoutRes
  public static int indicatorItemLayoutId = R.layout.surge_pricing_indicator_item_layout;
}
