/*
 * Holds the return options fragment's layout resource id, read from R.layout when the class loads.
 */
package ru.mibetec.ui.return_options;

public abstract class EvvoToLayoutIds {
  public static int layoutId = R.layout.fragment_order_return_options;
}
