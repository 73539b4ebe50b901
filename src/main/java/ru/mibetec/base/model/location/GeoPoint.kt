/*
 * A latitude and longitude, compared by value and Serializable.
 */
package ru.mibetec.base.model.location

import java.io.Serializable

data class GeoPoint(val lat: Double, val lon: Double) : Serializable
