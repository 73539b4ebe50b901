/*
 * Chooses, caches and resets the one locator in use, and keeps the per-class status that
 * BaseLocator reads and writes through LocatorController. getLocator builds a locator on first
 * use: the Play Services one when Play Services reports success and its class is not marked
 * failing, otherwise the LocationManager one. When BaseLocator.checkMalfunction sees the timeout
 * pass, it marks the class and calls reset, so the next getLocator call builds a new locator and
 * skips a failed Play Services class.
 */
package ru.mibetec.model.location.locators

import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationRequest
import kotlin.reflect.KClass
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.logDebug
import ru.mibetec.base.logging.logError
import ru.mibetec.model.analytics.events.LocationErrorEvent
import ru.mibetec.model.analytics.events.LocationRetryEvent
import ru.mibetec.model.analytics.events.LocationStartEvent
import ru.mibetec.model.analytics.events.LocationStopEvent
import ru.mibetec.model.analytics.events.PlayServicesErrorEvent
import ru.mibetec.model.analytics.events.PlayServicesRetryEvent
import ru.mibetec.model.analytics.events.PlayServicesStartEvent
import ru.mibetec.model.analytics.events.PlayServicesStopEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.location.LocatorMalfunctionTracker
import ru.mibetec.model.location.filters.DefaultFilter
import testutils.TestUtilsProvider
import app.clock.Clock

/**
 * Контролирует состояние локатора
 */
class LocatorHolder(
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val context: Context,
    private val courierActivityProvider: CourierActivityProvider,
    private val testUtilsProvider: TestUtilsProvider
): LocatorController {

    /**
     * Read through the provider on every access, so each createLocator call takes its defaults
     * from the current config.
     */
    private val courierActivityLocal: CourierActivityConfig
        get() = courierActivityProvider.getCurrentConfig()

    /**
     * Status is kept per locator class, not per instance. A missing key means nothing has been
     * recorded yet, false means a location arrived first, and true means checkMalfunction saw the
     * timeout pass. BaseLocator writes only while the key is missing, so its calls never overwrite
     * a recorded status.
     */
    private val malfunctioningLocators = HashMap<KClass<*>, Boolean>()

    private var currentLocator: BaseLocator? = null

    /**
     * Builds the locator with default parameters on first use and caches it until reset, so every
     * caller shares that one instance.
     */
    fun getLocator(): BaseLocator {
        return currentLocator ?: createLocator().also { currentLocator = it }
    }

    /**
     * If the locator is still started, stopping it re-enters checkMalfunction, which returns early
     * because its class is already in the map. Clearing the field makes the next getLocator call
     * run createLocator again.
     */
    override fun reset() {
        currentLocator?.stop()
        currentLocator = null
    }

    /**
     * Compares classes, so any locator of the cached one's kind counts as active; with nothing
     * cached the answer is false.
     */
    override fun isActive(locator: BaseLocator): Boolean {
        return currentLocator?.let { it::class == locator::class } ?: false
    }

    override fun setActive(locator: BaseLocator, value: Boolean) {
        malfunctioningLocators[locator::class] = value
    }

    override fun isPending(locator: BaseLocator): Boolean {
        return isMalfunctioning(locator::class)
    }

    /**
     * True once any status, ok or failing, has been recorded for the class.
     */
    override fun isSuppressed(locator: BaseLocator): Boolean {
        return malfunctioningLocators.containsKey(locator::class)
    }

    fun createLocator(
        priority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
        trackingInterval: Duration = courierActivityLocal.locationTrackingInterval,
        minTrackingInterval: Duration = courierActivityLocal.minLocationTrackingInterval,
        minAccuracy: Long = courierActivityLocal.maxAllowedLocationAccuracyMeters.toLong(),
        maxTimeToAcquireLocation: Seconds = appConfigProvider.clientAppConfigStore.maxTimeToAcquireLocation
    ): BaseLocator {
        // Проверяем наличие play services
        val playServicesAvailable = try {
            // Any result other than SUCCESS, or an exception from the check, leads to the
            // LocationManager branch.
            com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            logError("Cannot determine google play services availability", e)
            false
        }

        // Используем ли мы стандартный локатор
        val useDefaultLocator =
            testUtilsProvider.isFusedLocationIgnored() || isMalfunctioning(PlayServicesLocator::class)

        val filter = createFilter()

        // Both trackers get the same preferences file; mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences("locator_malfunctioning", 0)

        logDebug("Location Debug") {
            "Malfunctioning locators: " + malfunctioningLocators.entries.joinToString()
        }

        // Example: after a PlayServicesLocator times out, its class maps to true, so even with
        // Play Services available this takes the else branch and builds a DefaultLocator.
        return if (playServicesAvailable && !useDefaultLocator) {
            val fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
            val ignoreGoogleLocation = testUtilsProvider.isFusedLocationIgnored()

            val analytics = LocatorMalfunctionTracker(
                LocatorMalfunctionTracker.Config(
                    locatorName = "PlayServiceLocator",
                    malfunctioningStreakEvent = PlayServicesStopEvent,
                    okEvent = PlayServicesStartEvent,
                    malfunctioningEvent = PlayServicesErrorEvent,
                    recoveredFromMalfunctioningEvent = PlayServicesRetryEvent
                ),
                sharedPreferences,
            )

            // Passing this as malfunctionStatusProvider is how the locator reaches setActive,
            // isSuppressed and reset.
            PlayServicesLocator(
                fusedClient = fusedLocationClient,
                clock = clock,
                priority = priority,
                trackingInterval = trackingInterval,
                minTrackingInterval = minTrackingInterval,
                minAccuracy = minAccuracy,
                disabled = ignoreGoogleLocation,
                analytics = analytics,
                filter = filter,
                maxTimeToAcquireLocation = maxTimeToAcquireLocation,
                malfunctionStatusProvider = this
            )
        } else {
            // The !! throws if the system service is unavailable; this branch has no further
            // fallback.
            val locationManager = context.getSystemService<LocationManager>()!!
            val ignoreDefaultLocation = testUtilsProvider.isDefaultLocationIgnored()

            val analytics = LocatorMalfunctionTracker(
                LocatorMalfunctionTracker.Config(
                    locatorName = "DefaultLocator",
                    malfunctioningStreakEvent = LocationStopEvent,
                    okEvent = LocationStartEvent,
                    recoveredFromMalfunctioningEvent = LocationRetryEvent,
                    malfunctioningEvent = LocationErrorEvent
                ),
                sharedPreferences
            )

            DefaultLocator(
                locationManager = locationManager,
                clock = clock,
                priority = priority,
                trackingInterval = trackingInterval,
                minTrackingInterval = minTrackingInterval,
                minAccuracy = minAccuracy,
                disabled = ignoreDefaultLocation,
                analytics = analytics,
                filter = filter,
                maxTimeToAcquireLocation = maxTimeToAcquireLocation,
                malfunctionStatusProvider = this
            )
        }
    }

    /**
     * Each created locator gets its own filter instance.
     */
    private fun createFilter(): DefaultFilter {
        return DefaultFilter(appConfigProvider, courierActivityProvider)
    }

    private fun isMalfunctioning(locatorClass: KClass<*>): Boolean {
        return malfunctioningLocators[locatorClass] ?: false
    }
}
