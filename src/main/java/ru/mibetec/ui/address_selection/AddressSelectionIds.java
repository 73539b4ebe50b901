/*
 * Copies view identifiers from the generated R.id class into public static fields for the
 * address-selection screen. Values are captured once, when this class is initialized. Later
 * reassignment of a field changes what callers read, not the R entry.
 */
package ru.mibetec.ui.address_selection;

/**
 * Declared abstract so it cannot be instantiated with new; every member is static.
 */
public abstract class AddressSelectionIds {
    /**
     * Fields are not final, so reads go through the field rather than being inlined as constants,
     * and any code with access can overwrite them.
     */
    public static int addressSelectionIdA = R.id.address_selection_id_a;
    public static int addressSelectionIdB = R.id.address_selection_id_b;
    /**
     * The numbered run goes from 1 to 26 with no gaps, each field mapping to the R.id entry with
     * the same suffix.
     */
    public static int addressSelectionId1 = R.id.address_selection_id_1;
    public static int addressSelectionId2 = R.id.address_selection_id_2;
    public static int addressSelectionId3 = R.id.address_selection_id_3;
    public static int addressSelectionId4 = R.id.address_selection_id_4;
    public static int addressSelectionId5 = R.id.address_selection_id_5;
    public static int addressSelectionId6 = R.id.address_selection_id_6;
    public static int addressSelectionId7 = R.id.address_selection_id_7;
    public static int addressSelectionId8 = R.id.address_selection_id_8;
    public static int addressSelectionId9 = R.id.address_selection_id_9;
    public static int addressSelectionId10 = R.id.address_selection_id_10;
    public static int addressSelectionId11 = R.id.address_selection_id_11;
    public static int addressSelectionId12 = R.id.address_selection_id_12;
    public static int addressSelectionId13 = R.id.address_selection_id_13;
    public static int addressSelectionId14 = R.id.address_selection_id_14;
    public static int addressSelectionId15 = R.id.address_selection_id_15;
    public static int addressSelectionId16 = R.id.address_selection_id_16;
    public static int addressSelectionId17 = R.id.address_selection_id_17;
    public static int addressSelectionId18 = R.id.address_selection_id_18;
    public static int addressSelectionId19 = R.id.address_selection_id_19;
    public static int addressSelectionId20 = R.id.address_selection_id_20;
    public static int addressSelectionId21 = R.id.address_selection_id_21;
    public static int addressSelectionId22 = R.id.address_selection_id_22;
    public static int addressSelectionId23 = R.id.address_selection_id_23;
    public static int addressSelectionId24 = R.id.address_selection_id_24;
    public static int addressSelectionId25 = R.id.address_selection_id_25;
    public static int addressSelectionId26 = R.id.address_selection_id_26;
}
