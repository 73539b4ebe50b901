/*
 * Holds one string resource id for the picker, written as a literal number.
 */
package ru.mibetec.ui.time_interval_picker;

import androidx.annotation.StringRes;

public abstract class TimeIntervalPickerStringIds {
  @StringRes
  public static int pickerStringId = 2131888169;
}
