/*
 * Groups integers for address-selection text: eight fixed numbers followed by eight values read
 * from R.string.
 */
package ru.mibetec.ui.address_selection;

/**
 * Abstract with only static fields, so it is never instantiated directly.
 */
public abstract class AddressSelectionStrings {
    public static int addressSelectionString1 = 2131886460;
    public static int addressSelectionString2 = 2131887194;
    public static int addressSelectionString3 = 2131888517;
    public static int addressSelectionString4 = 2131888518;
    public static int addressSelectionString5 = 2131889197;
    public static int addressSelectionString6 = 2131889198;
    public static int addressSelectionString7 = 2131889199;
    public static int addressSelectionString8 = 2131889201;

    // Taken from R when the class loads.
    public static int confirmButtonTitle = R.string.confirmButtonTitle;
    /**
     * Like the field above it, these are non-final, so a write from elsewhere replaces what every
     * later reader sees.
     */
    public static int locationPermissionTitle = R.string.locationPermissionTitle;
    public static int locationPermissionMessage = R.string.locationPermissionMessage;
    public static int locationPermissionAllow = R.string.locationPermissionAllow;
    public static int locationPermissionDeny = R.string.locationPermissionDeny;
    public static int suggestionsError = R.string.suggestionsError;
    public static int addressNotFoundError = R.string.addressNotFoundError;
    public static int mapLoadingError = R.string.mapLoadingError;
}
