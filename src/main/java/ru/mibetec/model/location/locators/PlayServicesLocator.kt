/*
 * Passes fused-provider fixes to BaseLocator.onLocation and, while fixes keep being rejected,
 * changes the request for a while. The nested callback times each run of rejections. It first
 * switches to a 3 s interval (1 s fastest), then adds high accuracy, and returns to the base
 * request after 30 s; an accepted fix also restores the base request. Every change goes through
 * requestLocationUpdates, which unregisters the shared callback before registering the new request
 * on the main looper.
 */
package ru.mibetec.model.location.locators

import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.logAssertTagged
import ru.mibetec.model.location.LocationAgeChecker
import ru.mibetec.model.location.LocatorMalfunctionTracker
import app.clock.Clock

/**
 * Получает геолокацию с помощью Play Services
 */
class PlayServicesLocator(
    private val fusedClient: FusedLocationProviderClient,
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
     * When the reduced interval was last switched on; onStart does not clear it, so the
     * five-minute pause also spans a stop and start.
     */
    private var lastLocationTime: DateTime? = null
    /**
     * Time of the first rejected fix in the current run; null means no run is in progress.
     */
    private var firstLocationTime: DateTime? = null

    private var reducedInterval = false
    private var highAccuracy = false

    private var locationRequest = createLocationRequest(
        priority,
        trackingInterval,
        minTrackingInterval
    )

    /**
     * Обработчик событий геолокации
     */
    private val locationCallback = FusedLocationCallback(
        disabled = isDisabled,
        locator = this,
        clock = clock,
        priority = priority
    )

    private fun createLocationRequest(
        priority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration
    ): LocationRequest {
        return LocationRequest()
            .setInterval(trackingInterval.millis)
            .setFastestInterval(minTrackingInterval.millis)
            .setPriority(priority)
    }

    /**
     * Removing first keeps a single registration for the callback, so a mode change replaces the
     * request instead of adding a second one. Removal matches only because the same
     * locationCallback object is used in both calls.
     */
    private fun requestLocationUpdates(
        requestPriority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration
    ) {
        fusedClient.removeLocationUpdates(locationCallback)

        logAssertTagged(
            tag,
            "Changing location request params to: ${requestPriority} ${trackingInterval}, ${minTrackingInterval}"
        )
        locationRequest =
            createLocationRequest(requestPriority, trackingInterval, minTrackingInterval)

        logAssertTagged(tag, "Start listening to location update")
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * Keeps the base priority but asks for fixes every 3 s, at most every 1 s.
     */
    private fun enableReducedInterval() {
        if (!reducedInterval) {
            reducedInterval = true
            logAssertTagged(this.tag, "+ reduced interval")
            requestLocationUpdates(
                priority,
                REDUCED_INTERVAL,
                REDUCED_INTERVAL_MIN
            )
        }
    }

    /**
     * Uses the reduced intervals as well; reducedInterval is left as it was, so
     * resetLocationRequest clears each flag it finds set.
     */
    private fun enableHighAccuracy() {
        if (!highAccuracy) {
            highAccuracy = true
            logAssertTagged(this.tag, "+ high accuracy")
            requestLocationUpdates(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                REDUCED_INTERVAL,
                REDUCED_INTERVAL_MIN
            )
        }
    }

    /**
     * Re-requests only when a temporary mode was on, using the current base fields, so values set
     * by updateParams apply.
     */
    private fun resetLocationRequest() {
        if (reducedInterval || highAccuracy) {
            if (reducedInterval) {
                logAssertTagged(this.tag, "- reduced interval")
                reducedInterval = false
            }
            if (highAccuracy) {
                logAssertTagged(this.tag, "- high accuracy")
                highAccuracy = false
            }
            requestLocationUpdates(priority, trackingInterval, minTrackingInterval)
        }
    }

    /**
     * Each start begins with the base request and no rejection run in progress.
     */
    override fun onStart() {
        firstLocationTime = null
        reducedInterval = false
        highAccuracy = false
        requestLocationUpdates(
            priority,
            trackingInterval,
            minTrackingInterval
        )
    }

    override fun onStop() {
        logAssertTagged(this.tag, "Stop listening to location update")
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * BaseLocator builds tag from toString while the superclass is being constructed, before this
     * class's fields are set, so this must not read them.
     */
    override fun toString(): String {
        return "PlayServiceLocator@" + System.identityHashCode(this)
    }

    /**
     * Колбэк Google Play Services, принимающий геолокацию
     */
    class FusedLocationCallback(
        private val disabled: Boolean,
        private val locator: PlayServicesLocator,
        private val clock: Clock,
        // Приоритет запроса геолокации
        private val priority: Int
    ) : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Copied from isDisabled at construction; when set, fixes are dropped before any
            // rejection timing.
            if (disabled) {
                return
            }
            val location = locationResult.lastLocation
            logAssertTagged(locator.tag, "Received location: ${location}")

            // An accepted fix ends the rejection run and restores the base request.
            if (locator.onLocation(location!!)) {
                // Сбрасываем время первого пинга
                locator.firstLocationTime = null

                // Сбрасываем настройку локатора, если требуется
                locator.resetLocationRequest()
            } else {
                // Example at balanced priority, rejected fixes at 0 s, 6 s, 31 s and 40 s: at 0 s
                // a run starts and the reduced interval is switched on with lastLocationTime 0. At
                // 6 s high accuracy is added, and at 31 s the run is over 30 s, so both modes are
                // reset. At 40 s a new run starts, but the first branch ends it because the
                // reduced interval was switched on less than five minutes ago.
                val now = clock.now()
                if (locator.firstLocationTime == null) {
                    locator.firstLocationTime = now
                }

                // Время без подходящей геолокации
                val staleTime = Duration(locator.firstLocationTime, now)

                // Проверяем, давно ли включался уменьшенный интервал
                if (locator.lastLocationTime != null
                    && Duration(locator.lastLocationTime, now).isShorterThan(
                        restartTimeout
                    )
                    && !locator.reducedInterval
                    && !locator.highAccuracy
                ) {
                    // Pause: within five minutes of the last reduced-interval switch, with no mode
                    // on, the run is dropped and nothing escalates.
                    locator.firstLocationTime = null
                } else if (!locator.reducedInterval && staleTime.isShorterThan(
                        staleTimeout
                    )
                ) {
                    locator.lastLocationTime = clock.now()
                    locator.enableReducedInterval()
                } else if (!locator.highAccuracy && staleTime.isShorterThan(
                        staleTimeout
                    )
                    && staleTime.isLongerThan(
                        ACQUIRE_TIMEOUT
                    )
                    && priority == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                ) {
                    // The priority checked here was captured when the callback was created, so
                    // updateParams does not change whether high accuracy may be added.
                    locator.enableHighAccuracy()
                } else if ((locator.reducedInterval || locator.highAccuracy)
                    && staleTime.isLongerThan(
                        staleTimeout
                    )
                ) {
                    // After 30 s of rejections the locator returns to the base settings; the next
                    // rejected fix starts a new run.
                    locator.firstLocationTime = null
                    locator.resetLocationRequest()
                }
            }
        }
    }

    companion object {
        // Уменьшенный интервал обновлений, используется, если не удалось сразу получить подходящую геолокацию
        private val REDUCED_INTERVAL = Duration.millis(3000)
        private val REDUCED_INTERVAL_MIN = Duration.millis(1000)

        // Время без подходящей геолокации, после которого включается высокая точность
        private val ACQUIRE_TIMEOUT = Duration.standardSeconds(5)

        // Время без подходящей геолокации, после которого возвращаемся к базовым настройкам
        private val staleTimeout = Duration.standardSeconds(30)

        // Пауза перед повторным включением уменьшенного интервала
        private val restartTimeout = Duration.standardMinutes(5)
    }
}
