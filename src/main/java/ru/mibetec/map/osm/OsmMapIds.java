/*
 * Public mutable statics holding the view ids of the OSM map view and its container.
 */
package ru.mibetec.map.osm;

public abstract class OsmMapIds {
    public static int mapView = R.id.mapView;
    public static int mapContainer = R.id.mapContainer;
}
