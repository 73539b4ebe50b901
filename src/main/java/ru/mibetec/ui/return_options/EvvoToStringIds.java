/*
 * Holds string resource ids for the return options screen as static int fields read from R.string
 * when the class loads. The first group is numbered stringId00 to stringId23, and the second group
 * has descriptive names. The values are read once per class load, and since the fields are not
 * final they can be reassigned.
 */
package ru.mibetec.ui.return_options;

public abstract class EvvoToStringIds {
  /**
   * Resource ids here are plain ints, so passing one where a layout or view id is expected still
   * compiles.
   */
  public static int stringId00 = R.string.common_finish;

  public static int stringId01 = R.string.common_retry;

  public static int stringId02 = R.string.critical_error_button_settings;

  public static int stringId03 = R.string.return_rescheduling_amount;

  public static int stringId04 = R.string.return_rescheduling_back;

  public static int stringId05 = R.string.return_rescheduling_hint;

  public static int stringId06 = R.string.return_rescheduling_label;

  public static int stringId07 = R.string.return_rescheduling_note;

  public static int stringId08 = R.string.return_rescheduling_order_picked_date;

  public static int stringId09 = R.string.return_rescheduling_order_rescheduled_date;

  public static int stringId10 = R.string.return_rescheduling_picked_date;

  public static int stringId11 = R.string.return_rescheduling_rescheduled_date;

  /**
   * Reads the same resource as screenTitle further down, so both fields start with the same id.
   */
  public static int stringId12 = R.string.return_rescheduling_title;

  public static int stringId13 = R.string.return_rescheduling_total;

  public static int stringId14 = R.string.return_rescheduling_warehouse;

  public static int stringId15 = R.string.return_result_button;

  public static int stringId16 = R.string.return_result_email;

  public static int stringId17 = R.string.return_result_order;

  public static int stringId18 = R.string.return_result_order_with_file;

  public static int stringId19 = R.string.return_result_order_without_file;

  public static int stringId20 = R.string.return_result_subtitle;

  public static int stringId21 = R.string.return_result_title;

  public static int stringId22 = R.string.return_set_date_time;

  public static int stringId23 = R.string.scanner_permission_message;

    // Taken from R when the class loads.
    public static int screenTitle = R.string.return_rescheduling_title;
    /**
     * Like screenTitle above, each named field reads one R.string entry, and nothing checks that
     * the names match the entries.
     */
    public static int returnSectionTitle = R.string.returnSectionTitle;
    public static int returnAddressLabel = R.string.returnAddressLabel;
    public static int returnNoteText = R.string.returnNoteText;
    public static int collectionAmountTitle = R.string.collectionAmountTitle;
    public static int collectionAmountDescription = R.string.collectionAmountDescription;
    /**
     * Photo section strings come as a title, a description and a label, and photoRequiredMessage
     * further down covers the case of a missing photo.
     */
    public static int photoSectionTitle = R.string.photoSectionTitle;
    public static int photoSectionDescription = R.string.photoSectionDescription;
    public static int photoLabel = R.string.photoLabel;
    public static int addressSelectionTitle = R.string.addressSelectionTitle;
    public static int addressSelectionHint = R.string.addressSelectionHint;
    public static int photoRequiredMessage = R.string.photoRequiredMessage;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int errorDialogAction = R.string.errorDialogAction;
    public static int deliveryBlockedMessage = R.string.deliveryBlockedMessage;
    public static int addressNotFoundMessage = R.string.addressNotFoundMessage;
    public static int fieldRequiredMessage = R.string.fieldRequiredMessage;
    public static int invalidAddressMessage = R.string.invalidAddressMessage;
    public static int addressOutOfZoneMessage = R.string.addressOutOfZoneMessage;
    /**
     * The three time messages are for a time in the past, a time before a minimum, and a time
     * earlier than a previous point.
     */
    public static int timeInPastMessage = R.string.timeInPastMessage;
    public static int timeBeforeMinimumMessage = R.string.timeBeforeMinimumMessage;
    public static int timeEarlierThanPreviousPointMessage = R.string.timeEarlierThanPreviousPointMessage;
    /**
     * Amount bounds come as a pair: one message for above the maximum and one for below the
     * minimum.
     */
    public static int amountAboveMaximumMessage = R.string.amountAboveMaximumMessage;
    public static int amountBelowMinimumMessage = R.string.amountBelowMinimumMessage;
}
