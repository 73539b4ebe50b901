/*
 * Sends a location failure to the matching StatisticsActions method, chosen by the exception's
 * runtime type.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.model.location.exceptions.InvalidCheckInLocationException
import ru.mibetec.model.location.exceptions.LocationUnavailableException
import ru.mibetec.model.location.exceptions.NoLocationPermissionException

class LocationErrorHandler {

    fun handleLocationError(error: Throwable, informer: StatisticsActions) {
        // Subclasses of the three known exception types take their parent's branch. Any other
        // throwable goes to showUnknownError, and the error itself is passed along.
        when (error) {
            is NoLocationPermissionException -> informer.showNoLocationPermission()
            is LocationUnavailableException -> informer.showLocationUnavailable()
            is InvalidCheckInLocationException -> informer.showInvalidCheckInLocation()
            else -> informer.showUnknownError(error)
        }
    }
}
