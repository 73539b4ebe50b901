package com.zenberel.delivery.ui.orders

/**
 * Shows the outcome of a failed location lookup; LocationErrorHandler picks the method by the error.
 */
interface StatisticsActions {

    fun showNoLocationPermission()

    fun showLocationUnavailable()

    fun showInvalidCheckInLocation()

    fun showUnknownError(error: Throwable)
}
