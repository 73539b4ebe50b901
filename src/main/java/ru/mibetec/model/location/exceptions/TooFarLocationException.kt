package ru.mibetec.model.location.exceptions

import android.location.Location

/**
 * The courier's location is farther from the check-in point than the server allows.
 */
class TooFarLocationException(
    val location: Location,
    val distanceMeters: Double
) : InvalidCheckInLocationException()
