/*
 * Integer ids for the edit-order screen, held in public static fields. Nineteen are literal
 * numbers written in ascending order. editOrderContainer is copied from R.id.editOrderContainer,
 * so only that one follows the generated resource class.
 */
package ru.mibetec.ui.edit_order;

import com.zenberel.delivery.R;

public abstract class EditOrderIds {
  /**
   * The numbered suffix gives only a position; the values are not consecutive.
   */
  public static int editOrderViewId1 = 2131361904;
  public static int editOrderViewId2 = 2131361925;
  public static int editOrderViewId3 = 2131361927;
  public static int editOrderViewId4 = 2131362076;
  public static int editOrderViewId5 = 2131362185;
  public static int editOrderViewId6 = 2131362186;
  public static int editOrderViewId7 = 2131362262;
  public static int editOrderViewId8 = 2131362383;
  public static int editOrderViewId9 = 2131362567;
  public static int editOrderViewId10 = 2131363032;
  public static int editOrderViewId11 = 2131363069;
  public static int editOrderViewId12 = 2131363080;
  public static int editOrderViewId13 = 2131363081;
  public static int editOrderViewId14 = 2131363083;
  public static int editOrderViewId15 = 2131363364;
  public static int editOrderViewId16 = 2131363367;
  public static int editOrderViewId17 = 2131363381;
  public static int editOrderViewId18 = 2131363391;
  public static int editOrderViewId19 = 2131363401;

    // Taken from R when the class loads.
    public static int editOrderContainer = R.id.editOrderContainer;
}
