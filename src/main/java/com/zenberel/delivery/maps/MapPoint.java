package com.zenberel.delivery.maps;

/**
 * A point shown on the map: its coordinates and the address text for it.
 */
public interface MapPoint {

    String getAddressSmart();

    double getLat();

    double getLon();
}
