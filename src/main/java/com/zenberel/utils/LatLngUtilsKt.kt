/*
 * Distance helpers on LatLng; isFartherThan is strict, so a point exactly 1000.0 away by default
 * returns false.
 */
package com.zenberel.utils

import com.google.android.gms.maps.model.LatLng

fun LatLng.distanceTo(other: LatLng) = GeoDistanceCalculator.distance(this, other)

fun LatLng.isFartherThan(other: LatLng, thresholdMeters: Double = 1000.0): Boolean {
    return this.distanceTo(other) > thresholdMeters
}
