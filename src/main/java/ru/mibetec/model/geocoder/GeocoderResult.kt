/*
 * Holds one geocoding match: the first address line plus its coordinates.
 */
package ru.mibetec.model.geocoder

data class GeocoderResult(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
