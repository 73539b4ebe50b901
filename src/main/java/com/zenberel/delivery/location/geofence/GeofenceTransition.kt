/*
 * Transitions the receiver maps from Play services codes 1 and 2.
 */
package com.zenberel.delivery.location.geofence

enum class GeofenceTransition {
    ENTER, EXIT
}
