/*
 * Wraps a locator obtained from LocatorHolder to start, stop and tune continuous tracking, and
 * builds one-shot location requests on top of it. acquireCurrentLocation runs a temporary locator,
 * forwards its fixes into the shared locator, and resolves with the first accurate enough fix or a
 * stored fallback; prepareCheckInLocation and forceImmediateLocationUpdate both build on it.
 * Check-in rules come from the app config stores, and positions are passed to
 * CourierActivityProvider as UserLocation. Analytics events mark the fetch, validation and failure
 * of a check-in.
 */
package ru.mibetec.model.location

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.onSuccessIfActive
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CheckInFailedEvents
import ru.mibetec.model.analytics.events.CheckInFetchEvents
import ru.mibetec.model.analytics.events.CheckInValidatedEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.CheckinLocationCheckType
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.UserLocation
import ru.mibetec.model.location.exceptions.InvalidCheckInLocationException
import ru.mibetec.model.location.exceptions.LocationUnavailableException
import ru.mibetec.model.location.exceptions.NoLocationPermissionException
import ru.mibetec.model.location.exceptions.TooFarLocationException
import ru.mibetec.model.location.locators.LocatorHolder
import java.util.concurrent.TimeUnit

class LocationTrackingProvider(
    private val appConfigProvider: AppConfigRepository,
    private val courierActivityProvider: CourierActivityProvider,
    private val locatorHolder: LocatorHolder,
    private val locationPermissionProvider: LocationPermissionProvider,
) {

    /**
     * Each access asks the holder again, so the calls below act on whichever locator getLocator
     * returns at that moment.
     */
    private val locator get() = locatorHolder.getLocator()

    private val courierClock get() = courierActivityProvider.getCurrentConfig()

    val lastLocation
        get() = locator.lastLocation

    fun startTracking() {
        locator.start()
    }

    fun stopTracking() {
        locator.stop()
    }

    /**
     * Only passes the new params to the locator and does not call start, so tracking has to be
     * started separately.
     */
    fun startTrackingWithParams(
        priority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration,
        minAccuracy: Long,
    ) {
        locator.updateParams(priority, trackingInterval, minTrackingInterval, minAccuracy)
    }

    /**
     * The defaults are read from the courier config and the client config on each call. The
     * request uses its own locator with fixed high-rate params, separate from the tracking
     * locator.
     */
    fun acquireCurrentLocation(
        immediateAccuracy: Long = courierClock.maxAllowedLocationAccuracyMeters,
        minAccuracy: Long = courierClock.maxAllowedLocationAccuracyMeters,
        timeout: Duration = appConfigProvider.getClientAppConfigStore().locationAcquireTimeout
            .toStandardDuration()
    ): Single<Location> {
        // Fails at once without permission, before any locator is created.
        if (!locationPermissionProvider.hasLocationPermission())
            return Single.error(NoLocationPermissionException())
        val locator = locatorHolder.createLocator(
            priority = 100,
            trackingInterval = Duration.millis(3000),
            minTrackingInterval = Duration.millis(500),
            minAccuracy = minAccuracy,
            maxTimeToAcquireLocation = Seconds.seconds(5),
        )
        // Holds the most recent fix that met minAccuracy but not immediateAccuracy, and is used
        // only as the fallback when the Single fails.
        var bestReceivedLocation: Location? = null
        return Single
            .create<Location> { emitter ->
                locator.addListener(
                    object : LocationUpdateListener {
                        override fun onLocationChanged(newLocation: Location) {
                            // Feeds every fix into the shared tracking locator as well, so
                            // lastLocation is refreshed even by one-shot requests.
                            this@LocationTrackingProvider.locator.onLocation(newLocation)
                            // Example with immediateAccuracy 300 and minAccuracy 2000: an 800 m
                            // fix is stored, a later 250 m fix ends the request, and a 2500 m fix
                            // is ignored.
                            if (newLocation.accuracy <= immediateAccuracy) {
                                emitter.onSuccessIfActive(newLocation)
                                return
                            }
                            if (newLocation.accuracy <= minAccuracy) {
                                bestReceivedLocation = newLocation
                            }
                        }

                        override fun stop() {
                            // do nothing
                        }
                    }
                )
                locator.start()
            }
            .timeout(timeout.millis, TimeUnit.MILLISECONDS)
            .onErrorResumeNext { error ->
                return@onErrorResumeNext if (bestReceivedLocation != null)
                    // Reached on timeout or any other error, which yields the stored fix if there
                    // is one, else LocationUnavailableException wrapping the cause. doFinally
                    // stops the temporary locator on success, error or dispose.
                    Single.just(bestReceivedLocation!!)
                else
                    Single.error(LocationUnavailableException(error))
            }
            .doFinally { locator.stop() }
    }

    fun prepareCheckInLocation(targetLat: Double, targetLon: Double): Single<Optional<Location>> {
        val checkInType = appConfigProvider.getClientAppConfigStore().checkinLocationCheckType
        // NONE skips all fetching and distance checks, and the result may hold a null last
        // location.
        if (checkInType == CheckinLocationCheckType.NONE) {
            return Single.just(Optional(lastLocation))
        }
        val maxCheckinDistance =
            appConfigProvider.getServerAppConfigStore().maxCheckinDistanceMeters
        // The local copy freezes the cached fix for the distance check. The fallback below reads
        // the property again, since the fetch may have refreshed it.
        val lastLocation = lastLocation
        if (lastLocation != null) {
            // use cached value if possible
            val distance = GeoUtils.distance(
                targetLat,
                targetLon,
                lastLocation.latitude,
                lastLocation.longitude,
            )
            // Example: with maxCheckinDistance 100, a cached fix 60 m from the target is returned
            // at once, while one 150 m away leads to a fresh fetch.
            if (distance <= maxCheckinDistance) {
                return Single.just(Optional(lastLocation))
            }
        }
        Analytics.trackEvent(CheckInFetchEvents)
        // These limits are looser than the defaults: a fix within 300 m ends the fetch early, and
        // one within 2000 m is accepted on timeout.
        return acquireCurrentLocation(
            immediateAccuracy = 300,
            minAccuracy = 2000,
        )
            .map { Optional(it) }
            .onErrorResumeNext { error ->
                if (checkInType != CheckinLocationCheckType.REQUIRED)
                    // Types other than REQUIRED fall back to the last tracked location without a
                    // distance check. REQUIRED passes the error on.
                    Single.just(Optional(this@LocationTrackingProvider.lastLocation))
                else
                    Single.error(error)
            }
            .doOnSuccess { currentLocation ->
                if (checkInType == CheckinLocationCheckType.REQUIRED) {
                    // Exceptions thrown here turn the success into an error, which the doOnError
                    // below records as a failed check-in.
                    val location = currentLocation.value
                        ?: throw InvalidCheckInLocationException()
                    val currentDistance = GeoUtils.distance(
                        targetLat,
                        targetLon,
                        location.latitude,
                        location.longitude,
                    )
                    if (currentDistance > maxCheckinDistance)
                        throw TooFarLocationException(
                            location,
                            currentDistance,
                        )
                }
                // Reached for every type that succeeds, including a non-REQUIRED fallback that has
                // no location.
                Analytics.trackEvent(CheckInValidatedEvents)
            }
            .doOnError { Analytics.trackEvent(CheckInFailedEvents) }
    }

    fun reportLocation(location: Location) {
        // Queues the location without waiting, unlike updateLocation, which returns the send as a
        // Completable.
        courierActivityProvider.queueLocation(location.toCourierLocation())
    }

    fun forceImmediateLocationUpdate(): Completable {
        val timeout = Duration.standardSeconds(10)
        // Uses the default accuracies from the courier config but a fixed 10 s timeout. The
        // Completable fails if no location is found.
        return acquireCurrentLocation(
            timeout = timeout,
        )
            .flatMapCompletable { location ->
                courierActivityProvider.sendLocation(location.toCourierLocation(), false)
            }
    }

    fun updateLocation(location: Location): Completable {
        return courierActivityProvider
            .sendLocation(location.toCourierLocation(), false)
    }

    fun setTrackingInterval(interval: Duration) {
        // Changes how often the courier activity provider saves locations. The locator's own
        // interval is set by startTrackingWithParams.
        courierActivityProvider.setMinSaveInterval(interval)
    }

    fun addListener(listener: LocationUpdateListener) {
        locator.addListener(listener)
    }

    fun removeListener(listener: LocationUpdateListener) {
        locator.removeListener(listener)
    }

    fun isLocatorReady() = locator.isLastLocationMock

    fun isLocatorActive() = locator.checkMalfunction()

    fun isLocatorStale() = locator.isStarted
    override fun toString(): String = "LocationTrackingProvider@${System.identityHashCode(this)}($locator)"

    private fun Location.toCourierLocation() = UserLocation(this)
}
