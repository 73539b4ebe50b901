/*
 * Declares three address lookups, by text or by coordinates, each answering one GeocoderResult as
 * a Single.
 */
package ru.mibetec.model.geocoder;

import io.reactivex.Single;

public interface Geocoder2 {

    Single<GeocoderResult> searchAddress(String addressString);

    Single<GeocoderResult> reverseGeocode(double latitude, double longitude);

    Single<GeocoderResult> geocode(String addressString);
}
