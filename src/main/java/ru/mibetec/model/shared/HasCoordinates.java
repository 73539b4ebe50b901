package ru.mibetec.model.shared;

/**
 * Latitude and longitude as plain doubles. No range is enforced here.
 */
public interface HasCoordinates {
    double getLat();

    double getLon();
}
