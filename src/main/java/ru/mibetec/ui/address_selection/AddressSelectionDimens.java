/*
 * Holds four fixed integers as public static fields; none is final, so any code can reassign them.
 */
package ru.mibetec.ui.address_selection;

public abstract class AddressSelectionDimens {
    public static int addressSelectionDimen1 = 2131231387;
    public static int addressSelectionDimen2 = 2131231388;
    public static int addressSelectionDimen3 = 2131231389;
    public static int addressSelectionDimen4 = 2131231390;
}
