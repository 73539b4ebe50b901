/*
 * Holds two dimension resource ids written as literal numbers, not R references.
 */
package ru.mibetec.ui.time_interval_picker;

import androidx.annotation.DimenRes;

public abstract class TimeIntervalPickerDimenIds {
  @DimenRes
  public static int pickerDimenId = 2131166112;
  @DimenRes
  public static int pickerItemDimenId = 2131166113;
}
