/*
 * Requests location fixes from the Android LocationManager and hands each one to
 * BaseLocator.onLocation unless the locator is disabled. onStart registers the single listener for
 * the chosen provider at the tracking interval, and onStop removes that same listener instance, so
 * the two calls pair up.
 */
package ru.mibetec.model.location.locators

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.logAssertTagged
import ru.mibetec.model.location.LocationAgeChecker
import ru.mibetec.model.location.LocatorMalfunctionTracker
import app.clock.Clock

/**
 * Получает геолокацию от системного LocationManager, когда Play Services нет или они сломаны:
 * GPS при высокой точности, иначе сеть (или GPS, если сетевого провайдера нет).
 */
class DefaultLocator(
    private val locationManager: LocationManager,
    clock: Clock,
    priority: Int,
    trackingInterval: Duration,
    minTrackingInterval: Duration,
    minAccuracy: Long,
    disabled: Boolean,
    analytics: LocatorMalfunctionTracker,
    filter: LocationAgeChecker,
    maxTimeToAcquireLocation: Seconds,
    malfunctionStatusProvider: LocatorController
) : BaseLocator(
    clock,
    priority,
    trackingInterval,
    minTrackingInterval,
    disabled,
    analytics,
    filter,
    maxTimeToAcquireLocation,
    malfunctionStatusProvider,
    minAccuracy
) {

    /**
     * The isDisabled check runs for each fix, so a disabled locator drops fixes even while the
     * listener is still registered.
     */
    private val listener = LocationListener { location: Location ->
        if (!isDisabled) {
            logAssertTagged(tag, "Received location: $location")
            onLocation(location)
        }
    }

    /**
     * For example, a balanced-power priority picks the network provider when the device lists one,
     * and GPS when it does not.
     */
    private fun provider(): String =
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY
            || !locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)
        ) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    @SuppressLint("MissingPermission")
    override fun onStart() {
        try {
            // A minimum distance of 0 limits updates by time alone; a 30-second trackingInterval
            // becomes 30000 ms. Passing the main looper makes the listener run on the main thread,
            // whatever thread calls onStart.
            locationManager.requestLocationUpdates(provider(), trackingInterval.millis, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            logAssertTagged(tag, "No location permission: $e")
        } catch (e: IllegalArgumentException) {
            logAssertTagged(tag, "No location provider: $e")
        }
    }

    override fun onStop() {
        logAssertTagged(this.tag, "Stop listening to location update")
        locationManager.removeUpdates(listener)
    }

    override fun toString(): String {
        // The identity hash tells instances apart in logs.
        return "DefaultLocator@" + System.identityHashCode(this)
    }
}
