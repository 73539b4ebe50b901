/*
 * Describes one route point with coordinates and optional address, contact and phone data, and
 * implements MapPoint through latitude, longitude and a display address that falls back to the
 * coordinate pair.
 */
package com.zenberel.delivery.maps;

import android.location.Location;
import android.text.TextUtils;

import java.io.Serializable;

public class DirectionPoint implements MapPoint, Serializable {
    private static final long serialVersionUID = -594274390122738623L;

    private String address;
    private double lat;
    private double lon;
    private String addressId;
    private String contactPerson;
    private String phone;

    public DirectionPoint(String address, double lat, double lon, String addressId, String contactPerson, String phone) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.addressId = addressId;
        this.contactPerson = contactPerson;
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    @Override
    public String getAddressSmart() {
        if (!TextUtils.isEmpty(address))
            return address;
        return getCoordsSmart();
    }

    public String getContactPerson() {
        return contactPerson;
    }

    /**
     * Joins the raw doubles with a comma and no space, e.g. lat 55.75 and lon 37.62 give
     * "55.75,37.62".
     */
    public String getCoordsSmart() {
        return String.valueOf(lat) + "," + String.valueOf(lon);
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Only coordinates come from the Location; address, contact and phone stay null, so
     * getAddressSmart yields the coordinates.
     */
    public DirectionPoint(Location location) {
        lat = location.getLatitude();
        lon = location.getLongitude();
    }

}
