/*
 * One integer drawable id for the edit-order screen, held as a literal.
 */
package ru.mibetec.ui.edit_order;

public abstract class EditOrderDrawables {
  public static int editOrderDrawable = 2131231053;
}
