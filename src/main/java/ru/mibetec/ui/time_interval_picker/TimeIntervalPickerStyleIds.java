package ru.mibetec.ui.time_interval_picker;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class TimeIntervalPickerStyleIds {
    public static int pickerStyleId = R.string.pickerStyleId;
}
