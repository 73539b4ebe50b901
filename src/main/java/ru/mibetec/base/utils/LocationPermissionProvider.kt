package ru.mibetec.base.utils

/**
 * The location permissions the app holds.
 */
interface LocationPermissionProvider {

    fun hasCoarseLocationPermission(): Boolean

    /** Location also while the app is in the background ("allow all the time"). */
    fun hasBackgroundLocationPermission(): Boolean

    fun hasLocationPermission(): Boolean = hasCoarseLocationPermission()

    fun hasAlwaysPermission(): Boolean = hasBackgroundLocationPermission()

    /** Location only while the app is in use. */
    fun hasWhenInUsePermission(): Boolean = hasCoarseLocationPermission() && !hasBackgroundLocationPermission()
}
