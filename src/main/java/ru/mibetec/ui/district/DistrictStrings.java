/*
 * Five integer string ids for the district screen, stored as public static literals.
 */
package ru.mibetec.ui.district;

public abstract class DistrictStrings {
  public static int titleText = 2131886623;
  public static int emptyText = 2131886798;
  public static int errorText = 2131886799;
  public static int retryText = 2131887001;
  public static int hintText = 2131888185;
}
