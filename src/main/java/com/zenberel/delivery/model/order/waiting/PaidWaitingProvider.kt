/*
 * Decides when a courier's paid waiting at an order point must be stopped, and records each stop
 * as an interruption. Each location update runs a background scan over all orders, takes each
 * order's earliest started point, and stops it if the courier is beyond the configured radius; it
 * also schedules a recheck for just after the next future paid-waiting start. A stop appends an
 * interruption to items, whose delegate saves the recent entries and emits the full list on
 * interruptionSubject. The stop notification then goes to the global push handler and reaches
 * interruptionProcessor only if that handler takes no action.
 */
package com.zenberel.delivery.model.order.waiting

import android.location.Location
import app.clock.Clock
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.utils.distanceTo
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointPaidWaitingTimerStoppedEvent
import ru.mibetec.model.analytics.events.PaidWaitingTimerStoppedReason
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.location.LocationUpdateListener
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract

class PaidWaitingProvider(
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val dao: PaidWaitingStorage,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListItemsContract,
    private val scheduler: Scheduler,
    private val geocoderProvider: Geocoder2
) : LocationUpdateListener {
    companion object

    /**
     * Used only when saving: filterRecent keeps interruptions younger than 15 days, while the
     * in-memory items still hold every entry.
     */
    private val waitingWindow = Duration.standardDays(15)
    private val interruptionProcessor = PublishProcessor.create<PushNotification>()
    private val interruptionSubject = PublishSubject.create<List<PaidWaitingInterruption>>()
    /**
     * Starts from the stored list; each reassignment to a different list runs
     * ItemsObserver.afterChange, so changes must go through reassignment, as stopPaidWaiting does.
     */
    private var items: List<PaidWaitingInterruption> by ItemsObserver(dao.items, this)
    private var lastLocation: Location? = null

    fun getPaidWaitingInterruption(orderId: String, addressId: String) = findInterruption(orderId, addressId)

    /**
     * A null id matches any value, and emissions that filter down to empty are dropped. Because
     * the source is a PublishSubject, subscribers get only changes made after they subscribe, with
     * no replay of the current list.
     */
    fun getPaidWaitingInterruptionsObservable(orderId: String?, addressId: String?): Observable<List<PaidWaitingInterruption>> {
        return interruptionSubject.map { list ->
            list.filter {
                (orderId == null || it.orderId == orderId) && (addressId == null || it.addressId == addressId)
            }
        }.filter { it.isNotEmpty() }
    }

    /**
     * hide() lets callers subscribe to stop notifications without being able to push into the
     * processor.
     */
    fun getInterruptionsFlowable() = interruptionProcessor.hide()

    override fun onLocationChanged(newLocation: Location) {
        lastLocation = newLocation
        // With no radius in the server config, the method returns here, so neither the geofence
        // scan nor the recheck timer runs.
        val paidWaitingRadius = appConfigProvider.getServerAppConfigStore().maxDistanceFromPointForPaidWaitingMeters ?: return

        // re-interrupting addresses that are out of geofence
        runForEachActiveNonInterruptedAddress { order, address, dateTime ->
            val distance = newLocation.distanceTo(address.lat, address.lon)
            // The comparison is strict. Example: with a radius of 100, a courier 150 away stops
            // the point, while exactly 100 counts as inside.
            if (distance > paidWaitingRadius) {
                stopPaidWaiting(order, address, dateTime)
                Log.logAssertTagged(
                    "PaidWaitingProvider",
                    "onLocationUpdated: actual distance is ${distance}m for ${order.id} ${address.id}, radius is ${paidWaitingRadius}m"
                )
                Log.logAssertTagged("PaidWaitingProvider", "runForEach: address ${address.id} will be interrupted")
                Log.logLongText("PaidWaitingProvider", "runForEach: $address", false)

                // Captures the distance, the courier position and the scan time, so both geocoding
                // outcomes send the same payload and differ only in reason. arrivalDateTime!!
                // throws if the point has no arrival time.
                fun trackInterruption(reason: PaidWaitingTimerStoppedReason) {
                    Analytics.trackEvent(
                        OrderPointPaidWaitingTimerStoppedEvent(
                            orderId = order.id,
                            pointId = address.id,
                            reason = reason,
                            distance = distance,
                            courierLat = newLocation.latitude,
                            courierLon = newLocation.longitude,
                            address = address.address,
                            addressLat = address.lat,
                            addressLon = address.lon,
                            freeWaitingSeconds = address.getFreeWaitingSecondsElapsedFromArrival(dateTime),
                            paidWaitingSeconds = address.getPaidWaitingSeconds(dateTime),
                            timerStopDateTime = dateTime,
                            arrivalDateTime = address.arrivalDateTime!!
                        )
                    )
                }

                // The interruption is already recorded by this point, and geocoding only picks the
                // analytics reason. If the geocoded address lies more than 300 from the stored
                // coordinates, the reason is incorrect coordinates; otherwise, or on a geocoding
                // error, it is location left.
                val geocodingSubscribtion = geocoderProvider.searchAddress(address.address).subscribe({ res ->
                    if (GeoUtils.distance(address.lat, address.lon, res.latitude, res.longitude) > 300) {
                        trackInterruption(PaidWaitingTimerStoppedReason.INCORRECT_ADDRESS_COORDINATES)
                    } else {
                        trackInterruption(PaidWaitingTimerStoppedReason.LOCATION_LEFT)
                    }
                }, {
                    trackInterruption(PaidWaitingTimerStoppedReason.LOCATION_LEFT)
                })
                verifyDisposable(geocodingSubscribtion)
            }
        }

        // scheduling recheck of addresses that are now in geofence but have paid waiting started
        val nextPaidWaitingStart = calculateNextPaidWaitingStart()
        if (nextPaidWaitingStart != null) {
            // One second is added so the recheck fires after the start has passed, because
            // findEarliestPoint needs a start strictly before now. Example: a start 30 s away
            // gives a 31 s delay.
            val secondsUntilStart = Seconds.secondsBetween(clock.now(), nextPaidWaitingStart).seconds + 1L
            // Only one recheck is pending at a time; each update with a future start replaces the
            // earlier timer.
            timerDisposable?.dispose()
            timerDisposable = scheduler.scheduleDirect({
                recheckAddresses(newLocation)
            }, secondsUntilStart, TimeUnit.SECONDS)
        }
    }

    override fun stop() {
        // empty
    }

    /**
     * There is no distance check here: every active, not yet interrupted point is stopped, and the
     * event is built without courier or address coordinates.
     */
    fun onLocationDisabled() {
        runForEachActiveNonInterruptedAddress { order, address, dateTime ->
            stopPaidWaiting(order, address, dateTime)
            Log.logAssertTagged("PaidWaitingProvider", "onLocationDisabled: location disabled for ${order.id} ${address.id}")
            Analytics.trackEvent(
                OrderPointPaidWaitingTimerStoppedEvent(
                    order.id,
                    address.id,
                    address.getFreeWaitingSecondsElapsedFromArrival(dateTime),
                    address.getPaidWaitingSeconds(dateTime),
                    dateTime,
                    address.arrivalDateTime!!
                )
            )
        }
    }

    /**
     * Replays the whole location handler, so it also schedules the recheck for the start after
     * this one.
     */
    private fun recheckAddresses(newLocation: Location) {
        Log.logAssertTagged("PaidWaitingProvider", "Paid waiting just starter, re-checking addresses")
        onLocationChanged(newLocation)
    }

    /**
     * Returns the earliest future start across all orders. Points already finished or
     * already started are skipped.
     */
    private fun calculateNextPaidWaitingStart(): DateTime? {
        val now = clock.now()
        // blockingFirst blocks the calling thread until the order state emits; item types other
        // than Order or OrderBatch throw.
        return orderListItemsProvider.observeState().blockingFirst().second
            .asSequence()
            .map { item ->
                when (item) {
                    is Order -> listOf(item)
                    is OrderBatch -> item.orders
                    else -> error("Unknown item type ${item.javaClass.simpleName}")
                }
            }
            .flatten()
            .map { it.points }
            .flatten()
            .mapNotNull { point ->
                val pointStartTime = point.startPaidWaitingDateTime

                // Finished points and starts at or before now are skipped; minOrNull returns null
                // when no future start remains, and then no timer is set.
                if (point.isFinished || pointStartTime == null || pointStartTime <= now) return@mapNotNull null
                pointStartTime
            }
            .minOrNull()
    }

    private fun filterRecent(list: List<PaidWaitingInterruption>, now: DateTime): List<PaidWaitingInterruption> {
        return list.filter {
            val timestamp = it.timestamp
            Duration(timestamp, now).isShorterThan(waitingWindow)
        }
    }

    private fun findInterruption(orderId: String, addressId: String): PaidWaitingInterruption? {
        return items.find { it.orderId == orderId && it.addressId == addressId }
    }

    /**
     * Example: with unfinished points starting 10:00 and 10:20 and now 10:30, the 10:00 point is
     * chosen, so at most one point per order is ever considered.
     */
    private fun findEarliestPoint(order: Order, now: DateTime): Point? {
        return order.points
            .filter { !it.isFinished }
            .filter { it.startPaidWaitingDateTime?.isBefore(now) ?: false }
            .minByOrNull { it.startPaidWaitingDateTime!! }
    }

    private fun stopPaidWaiting(order: Order, point: Point, dateTime: DateTime) {
        // The lock makes the lookup and the append one step, so concurrent scans add a single
        // interruption per point. A duplicate returns before any notification is sent, and the
        // delegate's save and emit also run inside the lock.
        synchronized(this) {
            if (findInterruption(order.id, point.id) != null) return
            items = items + PaidWaitingInterruption(order.id, point.id, dateTime)
        }

        val stopNotification = PushNotification(
            mapOf("order_id" to order.id),
            NotificationType.PAID_WAITING_STOPPED
        )
        // Subscribers of getInterruptionsFlowable see the notification only when the global
        // handler reports NO_ACTION.
        val action = globalPushHandler.handlePushNotification(stopNotification)
        if (action != GlobalPushHandlerContract.Action.NO_ACTION) return
        interruptionProcessor.onNext(stopNotification)
    }

    private fun runForEachActiveNonInterruptedAddress(block: (Order, Point, DateTime) -> Unit) {
        // The whole scan runs on the scheduler, so block and stopPaidWaiting run there rather than
        // on the caller's thread.
        runAsync {
            val orders = orderListItemsProvider.observeState().blockingFirst().second
                .map { item ->
                    when (item) {
                        is Order -> listOf(item)
                        is OrderBatch -> item.orders
                        else -> error("Unknown item type ${item.javaClass.simpleName}")
                    }
                }
                .flatten()
            val now = clock.now()
            for (order in orders) {
                // ordering is important
                // we only consider first point that we need to stop
                // and bail out early if it was already paused

                val point = findEarliestPoint(order, now) ?: continue // not active
                // Skipping moves on to the next order; the scan of remaining orders continues.
                if (findInterruption(order.id, point.id) != null) continue // already interrupted
                block(order, point, now)
            }
        }
    }

    private fun runAsync(action: () -> Unit) {
        // The returned Disposable is discarded, so a scan that has been scheduled cannot be
        // cancelled.
        scheduler.scheduleDirect { action() }
    }

    /**
     * Holds the pending recheck so the next location update can cancel it before scheduling a new
     * one.
     */
    private var timerDisposable: Disposable? = null

    private class ItemsObserver(
        value: List<PaidWaitingInterruption>,
        private val provider: PaidWaitingProvider
    ) : ObservableProperty<List<PaidWaitingInterruption>>(value) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<PaidWaitingInterruption>,
            newValue: List<PaidWaitingInterruption>
        ) {
            // An equal list is neither saved nor emitted. Storage receives only the entries
            // filterRecent keeps, while subscribers get the whole new list.
            if (oldValue != newValue) {
                provider.dao.replaceItems(provider.filterRecent(newValue, provider.clock.now()))
                provider.interruptionSubject.onNext(newValue)
            }
        }
    }
}
