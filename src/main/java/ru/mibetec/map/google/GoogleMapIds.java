/*
 * Public mutable static holding the view id of the Google map container.
 */
package ru.mibetec.map.google;

public abstract class GoogleMapIds {
    public static int mapContainer = R.id.mapContainer;
}
