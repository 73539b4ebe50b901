/*
 * Keeps Play services geofences in step with the order list and reacts to the broadcasts they
 * trigger. start subscribes to order list state, and each emission rebuilds the list of geofences
 * and re-registers them when it changed. The receiver calls onGeofenceEvent, which logs analytics,
 * parses ids, drops repeats through lastTriggeredTimes and submits the location on enter. stop
 * disposes the subscription and clears registrations so that a later start registers again.
 */
package com.zenberel.delivery.location.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.GeofenceTriggeredEvent
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.shared.order_list.OrderListItem

class GeofenceProvider(
    private val context: Context,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val orderListItemsProvider: OrderListItemsContract
) : GeofenceHandler {

    companion object

    private val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }
    /**
     * FLAG_MUTABLE lets Play services add the event extras that the receiver reads. The same
     * request code 0 and FLAG_UPDATE_CURRENT reuse a single intent, so removeGeofences with it
     * removes every registration made here.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private var active = false
    private var activeGeofences: List<AddressGeofence> = emptyList()
    /**
     * Keys are parsed geofences with 0.0 coordinates, so entries match by zone and address id. The
     * map is never cleared, not even by stop.
     */
    private val lastTriggeredTimes = HashMap<AddressGeofence, DateTime>()

    // Drops a geofence that was already triggered less than 300 seconds ago
    private val throttleFilter: (AddressGeofence) -> Boolean = loop@{ geofence ->
        val previousTriggerTime = lastTriggeredTimes[geofence]
        // The time is stored even when the geofence is throttled. With triggers at 0 s, 200 s and
        // 450 s, the first passes, the second is dropped and resets the time, and the third (250 s
        // later) is dropped too.
        val currentTriggerTime = DateTime.now()
        lastTriggeredTimes[geofence] = currentTriggerTime

        return@loop when {
            previousTriggerTime != null -> {
                val diffSeconds = Seconds.secondsBetween(previousTriggerTime, currentTriggerTime).seconds
                if (diffSeconds < 300) {
                    Log.logAssertTagged("Geofences", "Geofence ${geofence.geofenceId} throttled")
                    return@loop false
                } else {
                    true
                }
            }
            else -> true
        }
    }

    private var trackingDisposable: Disposable? = null

    /**
     * Flattens points from single orders and from orders in batches, then makes geofences only for
     * unfinished points.
     */
    private fun refreshActiveGeofences(items: List<OrderListItem>) {
        val newGeofences = mutableListOf<AddressGeofence>()
        val points = items.mapNotNull {
            when (it) {
                is Order -> it.points
                is OrderBatch -> it.orders.flatMap { order -> order.points }
                else -> null
            }
        }.flatten()
        // Each point adds a CHECKIN and an ARRIVAL geofence, so the cap of 100 covers the first 50
        // points.
        points.filterNot { it.isFinished }.forEach {
            newGeofences += AddressGeofence(
                it.id,
                AddressGeofence.Zone.CHECKIN,
                it.lat,
                it.lon
            )
            newGeofences += AddressGeofence(
                it.id,
                AddressGeofence.Zone.ARRIVAL,
                it.lat,
                it.lon
            )
        }
        // Register at most 100 geofences
        val trimmed = newGeofences.subList(
            0,
            min(100, newGeofences.size)
        )
        // List equality compares data class fields in order, so an order list emission with the
        // same points skips re-registration.
        if (trimmed == activeGeofences) {
            return
        }
        activeGeofences = trimmed
        // Removal runs even when the new list is empty, so finishing all points clears
        // registrations.
        removeAllActiveGeofences()
        if (activeGeofences.isEmpty()) {
            return
        }
        val request = GeofencingRequest.Builder()
            .addGeofences(activeGeofences.map { it.buildGeofence() })
            .build()

        val task = geofencingClient.addGeofences(request, geofencePendingIntent)
        task.addOnSuccessListener { Log.logAssertTagged("Geofences", "${activeGeofences.size} geofences added") }
        task.addOnFailureListener { onAddGeofencesFailed(it) }
    }

    private fun onAddGeofencesFailed(exception: Exception) {
        Log.logErrorTagged("Geofences", "Failed to add geofences", exception)
    }

    private fun removeAllActiveGeofences() {
        val task = geofencingClient.removeGeofences(geofencePendingIntent)
        task.addOnSuccessListener { Log.logAssertTagged("Geofences", "All geofences removed") }
        task.addOnFailureListener { onClearGeofencesFailed(it) }
    }

    private fun onClearGeofencesFailed(exception: Exception) {
        Log.logErrorTagged("Geofences", "Failed to clear geofences", exception)
    }

    private fun logLocationSubmitted() {
        Log.logAssertTagged("Geofences", "Submitted user location by geofence")
    }

    /**
     * locationJump is true when there is no earlier location or GeoUtils.distance exceeds 1000.
     * Location.time is in milliseconds, so timeDiff is whole seconds: 4500 ms gives 4.
     */
    private fun trackLocationEvent(location: Location) {
        val lastLocation = locationTrackingProvider.lastLocation
        val locationJump = lastLocation == null || GeoUtils.distance(lastLocation.latitude, lastLocation.longitude, location.latitude, location.longitude) > 1000
        val distance = lastLocation
            ?.let { GeoUtils.distance(it.latitude, it.longitude, location.latitude, location.longitude).roundToInt() }
        val timeDiff = lastLocation
            ?.let { (abs(location.time - it.time) / 1000) }
        Analytics.trackEvent(
            GeofenceTriggeredEvent(
                locationJump,
                distance,
                timeDiff
            )
        )
    }

    override fun onGeofenceEvent(
        location: Location,
        geofenceIds: List<String>,
        transition: GeofenceTransition
    ) {
        Log.logAssertTagged("Geofences", "Geofences tiggered $geofenceIds; transition $transition")
        // Analytics are sent for every event, before parsing or throttling can drop it.
        trackLocationEvent(location)
        geofenceIds
            .map {
                try {
                    // Invalid ids are logged and skipped instead of failing the whole batch. If no
                    // geofence survives parsing and throttling, the method returns.
                    return@map AddressGeofence.parseRequestId(it)
                } catch (ex: Throwable) {
                    Log.logErrorTagged(
                        "Geofences",
                        "Invalid geofence request id: $it",
                        ex
                    )
                    return@map null
                }
            }
            .filterNotNull()
            .filter { throttleFilter.invoke(it) }
            .takeIf { it.isNotEmpty() } ?: return

        // Mock locations are ignored in the prod flavor
        if (location.isFromMockProvider && "prod".equals("prod", ignoreCase = true)) {
            Log.logDebugTagged("Geofences", "Ignoring geofence event from mock location")
            return
        }

        // Only enter submits the location. Exit events reach no further than analytics and
        // throttling.
        if (transition == GeofenceTransition.ENTER) {
            locationTrackingProvider
                .updateLocation(location)
                .subscribe(
                    { logLocationSubmitted() },
                    { Log.logDebugTagged("Geofences", "Failed to submit geofence location") }
                )
        }
    }

    /**
     * Repeated calls do nothing while active. State updates arrive on the main scheduler, so
     * refreshActiveGeofences and its fields are used on one thread.
     */
    override fun start() {
        if (active) {
            return
        }
        active = true
        trackingDisposable = orderListItemsProvider.observeState()
            .observeOn(app.context.AppSchedulers.mainScheduler)
            .subscribe { (_, items) -> refreshActiveGeofences(items) }
    }

    override fun stop() {
        if (!active) {
            return
        }
        active = false
        trackingDisposable?.dispose()
        removeAllActiveGeofences()
        // Resetting the list makes the next start register again even if the items are unchanged,
        // because the equality check would otherwise skip it.
        activeGeofences = emptyList()
    }
}
