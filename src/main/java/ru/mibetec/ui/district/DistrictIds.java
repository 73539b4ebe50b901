/*
 * Seven integer ids for the district screen, held as public static int literals rather than read
 * from R.
 */
package ru.mibetec.ui.district;

public abstract class DistrictIds {
  public static int districtViewId1 = 2131362015;
  public static int districtViewId2 = 2131362173;
  public static int districtViewId3 = 2131362198;
  public static int districtViewId4 = 2131362541;
  public static int districtViewId5 = 2131362802;
  public static int districtViewId6 = 2131363031;
  public static int districtViewId7 = 2131363204;
}
