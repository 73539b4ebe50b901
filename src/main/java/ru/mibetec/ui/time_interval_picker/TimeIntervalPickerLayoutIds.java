/*
 * Holds the layout resource ids for the time interval picker and its list items.
 */
package ru.mibetec.ui.time_interval_picker;

import androidx.annotation.LayoutRes;

public abstract class TimeIntervalPickerLayoutIds {
  @LayoutRes
  public static int pickerLayoutId = R.layout.time_interval_picker_layout;

  @LayoutRes
  public static int pickerItemLayoutId = R.layout.time_interval_picker_item;
}
