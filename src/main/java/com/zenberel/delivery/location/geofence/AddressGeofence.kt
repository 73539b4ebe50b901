/*
 * Describes one circular geofence around a delivery point and builds the Play services Geofence
 * for it. The request id joins zone and address id with a hyphen, and parseRequestId splits it
 * back with zero coordinates, because the id carries no position.
 */
package com.zenberel.delivery.location.geofence

import com.google.android.gms.location.Geofence
import org.joda.time.Hours

internal data class AddressGeofence(
    val addressId: String,
    val zone: Zone,
    val lat: Double,
    val lon: Double
) {
    /**
     * For example, zone ARRIVAL and address 42 give "ARRIVAL-42".
     */
    val geofenceId: String
        get() = "$zone-$addressId"

    // Range is the radius of the geofence circle in meters
    enum class Zone(val range: Float) {
        CHECKIN(300f),
        ARRIVAL(100f)
    }

    /**
     * The expiry is two hours: 7200 standard seconds times 1000 gives 7,200,000 ms.
     */
    fun buildGeofence(): Geofence {
        return Geofence.Builder()
            .setRequestId(geofenceId)
            .setCircularRegion(
                lat,
                lon,
                zone.range
            )
            .setExpirationDuration(Hours.TWO.toStandardDuration().standardSeconds * 1000)
            // Enter and exit transitions
            .setTransitionTypes(3)
            .build()
    }

    companion object {
        fun parseRequestId(requestId: String): AddressGeofence {
            // A missing hyphen or an unknown zone name throws here, and onGeofenceEvent catches
            // it.
            val (zone, addressId) = requestId.split("-")
            return AddressGeofence(addressId, Zone.values().firstOrNull { "$it" == zone }!!, 0.0, 0.0)
        }
    }
}
