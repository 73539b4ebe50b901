/*
 * Exposes view ids from the return options layout as static int fields numbered 00 to 20, each
 * read from R.id when the class loads.
 */
package ru.mibetec.ui.return_options;

public abstract class EvvoToIds {
  /**
   * The fields are public and not final, so they are not compile-time constants and can be
   * reassigned at runtime; code that reads them sees the last value stored.
   */
  public static int resourceId00 = R.id.pickedDateGroup;

  public static int resourceId01 = R.id.rescheduledDateTitle;

  public static int resourceId02 = R.id.returnEmailLabel;

  public static int resourceId03 = R.id.backClusterLayout;

  public static int resourceId04 = R.id.evvoToBottomButtonTextView;

  public static int resourceId05 = R.id.evvoToBottomButtonTextViewFull;

  public static int resourceId06 = R.id.evvoToBottomButtonViewFull;

  public static int resourceId07 = R.id.evvoToDividerView;

  public static int resourceId08 = R.id.returnShareContainer;

  public static int resourceId09 = R.id.returnShareContainerFull;

  public static int resourceId10 = R.id.returnShareFileName;

  public static int resourceId11 = R.id.shareFileNameLabel;

  public static int resourceId12 = R.id.shareFilePathLabel;

  public static int resourceId13 = R.id.shareFileSizeLabel;

  public static int resourceId14 = R.id.warehouseClusterLayout;

  public static int resourceId15 = R.id.warehouseTypesList;

  public static int resourceId16 = R.id.warehouseTypesListFull;

  public static int resourceId17 = R.id.progressView;

  public static int resourceId18 = R.id.progressViewFull;

  public static int resourceId19 = R.id.contentContainer;

  /**
   * Resolved through the R class in this package, since no R is imported.
   */
  public static int resourceId20 = R.id.atCheckpoint;
}
