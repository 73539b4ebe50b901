/*
 * Public mutable static holding the layout resource id used for the Google map.
 */
package ru.mibetec.map.google;

public abstract class GoogleMapLayouts {
    public static int mapLayout = R.layout.rad_google_map;
}
