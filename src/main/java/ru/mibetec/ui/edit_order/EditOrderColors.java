/*
 * Two integer color ids for the edit-order screen, held as literals.
 */
package ru.mibetec.ui.edit_order;

public abstract class EditOrderColors {
  public static int editOrderColor1 = 2131099682;
  public static int editOrderColor2 = 2131099820;
}
