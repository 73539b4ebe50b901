/*
 * Public mutable static holding the drawable id for the OSM map marker.
 */
package ru.mibetec.map.osm;

public abstract class OsmMapDrawables {
    public static int markerIcon = R.drawable.rad_ic_map_marker;
}
