package ru.mibetec.model.shared

/**
 * Latitude and longitude as plain doubles. No range is enforced here.
 */
interface HasCoordinates {
    val lat: Double

    val lon: Double
}
