/*
 * Converts a GeoPointDto into a GeocoderResult, throwing IllegalStateException that names the
 * first missing field, checked in the order address, latitude, longitude.
 */
package app.geocoder

import ru.mibetec.model.geocoder.GeocoderResult

fun GeoPointDto.toGeocodeResult(): GeocoderResult {
    return GeocoderResult(
        checkNotNull(address) { "field 'address' should exist in response" },
        checkNotNull(latitude) { "field 'latitude' should exist in response" },
        checkNotNull(longitude) { "field 'longitude' should exist in response" },
    )
}
