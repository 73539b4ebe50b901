package ru.mibetec.model.geocoder;

import io.reactivex.Single;

/**
 * All three lookups return raw Singles, so the emitted type is unchecked.
 */
public interface Geocoder2 {

    Single searchAddress(String addressString);

    Single reverseGeocode(double latitude, double longitude);

    Single geocode(String addressString);
}
