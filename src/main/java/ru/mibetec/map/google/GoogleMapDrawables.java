/*
 * Public mutable static holding the drawable id for the Google map marker.
 */
package ru.mibetec.map.google;

public abstract class GoogleMapDrawables {
    public static int markerIcon = R.drawable.rad_ic_map_marker;
}
