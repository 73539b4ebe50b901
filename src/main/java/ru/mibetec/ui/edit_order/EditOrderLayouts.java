/*
 * Integer layout ids for the edit-order screen: five literals, plus editOrderActivity, which is
 * read from R.layout.edit_order_activity instead of being written as a number.
 */
package ru.mibetec.ui.edit_order;

import com.zenberel.delivery.R;

public abstract class EditOrderLayouts {
  public static int editOrderLayout1 = 2131558524;
  public static int editOrderLayout2 = 2131558525;
  public static int editOrderLayout3 = 2131558526;
  public static int editOrderLayout4 = 2131558527;
  public static int editOrderLayout5 = 2131558529;

    // Taken from R when the class loads.
    public static int editOrderActivity = R.layout.edit_order_activity;
}
