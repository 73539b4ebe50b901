package com.zenberel.delivery.model.timeslots.local

/**
 * The places of one type for a booking, or the error their query failed with.
 */
sealed class PlacesLoadResult {
    data class Success(val places: List<Place>) : PlacesLoadResult()

    data class Error(val error: Throwable) : PlacesLoadResult()
}
