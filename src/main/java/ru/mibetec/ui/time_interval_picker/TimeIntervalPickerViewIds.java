/*
 * Holds the view ids of the time interval picker: its root, its header, its select button and its
 * date, start-time and end-time lists, plus one item id for each list. All are non-final statics.
 */
package ru.mibetec.ui.time_interval_picker;

import androidx.annotation.IdRes;

public abstract class TimeIntervalPickerViewIds {
  @IdRes
  public static int pickerRootId = R.id.time_interval_picker;
  @IdRes
  public static int selectButtonId = R.id.dialog_time_slot_picker_button;
  @IdRes
  public static int startTimeListId = R.id.dialog_time_slot_picker_start_time_list;
  @IdRes
  public static int endTimeListId = R.id.dialog_time_slot_picker_end_time_list;
  @IdRes
  public static int dateListId = R.id.dialog_time_slot_picker_date_list;
  @IdRes
  public static int titleId = R.id.dialog_time_slot_picker_header;
  /**
   * The item ids pair with the list ids above: start time, end time, then date.
   */
  @IdRes
  public static int startTimeItemId = R.id.start_time_item;
  @IdRes
  public static int endTimeItemId = R.id.end_time_item;
  @IdRes
  public static int dateItemId = R.id.date_item;
}
