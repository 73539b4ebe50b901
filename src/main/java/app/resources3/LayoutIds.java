/*
 * Static aliases for layout resource ids from R, read once when the class loads.
 */
package app.resources3;

public abstract class LayoutIds {
  public static int inputDialogItem = R.layout.input_dialog_item;
  public static int locationPickerFragment = R.layout.location_picker_fragment;
  public static int errorFragment = R.layout.error_fragment;
}
