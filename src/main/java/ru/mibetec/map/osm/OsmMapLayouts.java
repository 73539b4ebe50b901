/*
 * Public mutable static holding the layout resource id used for the OSM map.
 */
package ru.mibetec.map.osm;

public abstract class OsmMapLayouts {
    public static int mapLayout = R.layout.rad_osm_map;
}
