/*
 * Two fixed integers held in reassignable public static fields.
 */
package ru.mibetec.ui.address_selection;

public abstract class AddressSelectionLayouts {
    public static int addressSelectionLayout1 = 2131558446;
    public static int addressSelectionLayout2 = 2131558916;
}
