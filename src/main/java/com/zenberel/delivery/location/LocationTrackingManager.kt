/*
 * Starts, checks and stops a foreground location tracking service according to courier, contract
 * and order-list state. syncTrackingState compares whether the service runs in the foreground with
 * whether it should, then calls startTracking or stopTracking, or sends a check message over a
 * Messenger. startTracking both starts the service and binds to it. The ServiceConnection stores
 * the Messenger that isServiceRunningForeground, sendCheckCommand and stopTracking depend on, so
 * until binding completes the service counts as not running. Watchdog and parameter-update workers
 * are scheduled whenever startTracking gets past its checks, and cancelled on stop.
 */
package com.zenberel.delivery.location

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.core.content.ContextCompat
import app.background.BackgroundStatusProvider
import app.clock.Clock
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker
import com.zenberel.delivery.model.contract.ContractProvider
import io.reactivex.Completable
import org.joda.time.DateTime
import org.joda.time.Seconds
import ru.mibetec.base.logging.ExceptionLogger
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker
import ru.mibetec.model.order_list.OrderListItemsContract

/**
 * Entry point for the location tracking service.
 */
class LocationTrackingManager(
    private val courierProvider: CourierProvider,
    private val orderListItemsProvider: OrderListItemsContract,
    private val clock: Clock,
    private val context: Context,
    private val locationPermissionProvider: LocationPermissionProvider,
    private val activityManager: ActivityManager,
    private val backgroundStatusProvider: BackgroundStatusProvider,
    private val contractProvider: ContractProvider,
) {
    companion object {
        private const val TAG = "LocationTrackingManager"
    }

    // Messenger for communication with the service
    private var serviceMessenger: Messenger? = null

    // Time of the last attempt to start service
    private var lastStartTime: DateTime? = null

    // Class for interacting with the main interface of the service.
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.debug(TAG, "Service bound")
            // Wraps the binder so commands can be sent as Message objects.
            serviceMessenger = Messenger(service)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.debug(TAG, "Service unbound")
            // Clearing it makes the next sync treat the service as not running and start it again.
            serviceMessenger = null
        }
    }

    /**
     * Checks whether the service should run.
     */
    private fun shouldServiceRun(): Boolean = when {
        // Any single true condition is enough. A null courier makes the first two checks false.
        courierProvider.courier?.isWorking == true -> true

        courierProvider.courier?.hasActiveTimeslots == true -> true

        contractProvider.hasActiveContract() -> true

        orderListItemsProvider.isUpdating() -> true

        else -> false
    }

    /**
     * Checks whether the service is running in the foreground.
     */
    private fun isServiceRunningForeground(): Boolean {
        // Without a messenger this returns false even if the service exists, so a sync after a
        // lost binding calls startTracking again.
        if (null == serviceMessenger) {
            return false
        }

        // On recent Android versions this still lists the app's own services, which is all this
        // lookup needs.
        for (service in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (LocationTrackingService::class.java.name == service.service.className) {
                return service.foreground
            }
        }

        return false
    }

    /**
     * Instructs the service to run a state check.
     *
     * @return true if the command was sent.
     */
    fun sendCheckCommand(): Boolean {
        val messenger = serviceMessenger ?: return false

        // Sends a message with a what code and both arguments zero; the service decides what the
        // code means.
        val msg = Message.obtain(null, 1064, 0, 0)
        try {
            messenger.send(msg)
            return true
        } catch (e: RemoteException) {
            Log.error(TAG, "Failed to send check command to service", e)
            // Dropping the messenger makes later syncs treat the service as not running.
            serviceMessenger = null
        }
        return false
    }

    /**
     * Checks whether the service is running in the foreground
     * and whether it should run, and then starts or stops it if needed.
     */
    fun syncTrackingState() {
        val isRunning = isServiceRunningForeground()
        val shouldRun = shouldServiceRun()

        // Not running but needed starts it; running but not needed stops it; running and needed
        // sends a check; neither running nor needed only logs.
        if (!isRunning && shouldRun) {
            Log.debug(TAG, "Location tracking starting after check")
            this.startTracking()
        } else if (isRunning && !shouldRun) {
            Log.debug(TAG, "Location tracking stopped after check")
            this.stopTracking()
        } else if (isRunning && shouldRun) {
            Log.debug(TAG, "Location tracking is running, sending check command")

            val result = sendCheckCommand()
            if (!result) {
                Log.warning(TAG, "Location tracking check failed, attempting to start again")

                // A failed check falls back to a start, which binds again and restores the
                // messenger.
                startTracking()
            }
        } else {
            Log.debug(TAG, "Location tracking check passed; service running = $isRunning")
        }
    }

    fun onContractChanged() {
        syncTrackingState()
    }

    fun onOrderListChanged() {
        syncTrackingState()
    }

    fun onPermissionChanged() {
        syncTrackingState()
    }

    /**
     * Checks location tracking state after bringing critical data up to date.
     */
    fun scheduleTrackingSync() {
        // When tracking is not needed, the state is synced at once without refreshing any data.
        if (!shouldServiceRun()) {
            syncTrackingState()
            return
        }

        // The courier is refreshed when either isWorking or hasActiveTimeslots is true; both
        // branches make the same call.
        val courierUpdate = if (courierProvider.courier?.isWorking == true) {
            courierProvider.updateCourier()
        } else if (courierProvider.courier?.hasActiveTimeslots == true) {
            courierProvider.updateCourier()
        } else {
            Completable.complete()
        }

        val contractUpdate =
            if (contractProvider.hasActiveContract()) contractProvider.refreshContracts() else Completable.complete()

        val ordersUpdate = if (orderListItemsProvider.isUpdating()) {
            orderListItemsProvider.loadNextPage().ignoreElement()
        } else {
            Completable.complete()
        }

        // mergeArrayDelayError waits for all three updates even if one fails. onErrorComplete
        // turns any error into completion, so syncTrackingState always runs afterwards.
        Completable.mergeArrayDelayError(
            courierUpdate,
            contractUpdate,
            ordersUpdate,
        )
            .onErrorComplete()
            .subscribe {
                syncTrackingState()
            }
            .verifyDisposable()
    }

    /**
     * Starts location tracking service.
     */
    fun startTracking() {
        // From Android 13, starting is allowed only while the app is in the foreground.
        val startAllowed = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true // Allow starting in the background on older Android versions
        } else {
            backgroundStatusProvider.isInForeground() // Only allow starting when foregrounded
        }

        if (locationPermissionProvider.hasCoarseLocationPermission() && startAllowed) {
            lastStartTime?.let {
                // secondsBetween truncates, so a call 0.9 s after the last start gives 0 and is
                // dropped, while one at 1.0 s goes through.
                if (Seconds.secondsBetween(it, clock.now()).seconds < 1) {
                    Log.warning(TAG, "Filtering out frequent start call")
                    return
                }
            }

            // Recorded before the start attempt, so even a start that throws still throttles the
            // next call.
            lastStartTime = clock.now()

            try {
                Log.debug(TAG, "Attempting to start LocationTrackingService")
                val startIntent = Intent().apply {
                    setClass(context, LocationTrackingService::class.java)
                    action = "LOCATION_SERVICE_START_TRACKING"
                }
                // Uses startForegroundService on O and later and startService below.
                ContextCompat.startForegroundService(
                    context,
                    startIntent,
                )

                val bindIntent = Intent().apply {
                    setClass(context, LocationTrackingService::class.java)
                }
                // BIND_AUTO_CREATE; the connection sets serviceMessenger later and asynchronously,
                // not within this call.
                context.bindService(
                    bindIntent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE,
                )
            } catch (e: Exception) {
                Log.error(TAG, "Failed to start LocationTrackingService", e)
                ExceptionLogger.logException(e)
            } finally {
                // Runs in finally, so the workers are scheduled even when starting or binding
                // threw.
                TrackingWatchdogWorker.schedule(context)
                UpdateTrackingParametersWorker.scheduleWork(context)
            }
        } else {
            Log.warning(
                TAG,
                "Cannot start service (permission granted = ${locationPermissionProvider.hasCoarseLocationPermission()}, is in foreground = ${backgroundStatusProvider.isInForeground()})",
            )
        }
    }

    /**
     * Stops location tracking service.
     */
    fun stopTracking() {
        // Resetting the throttle lets a start right after a stop go through.
        lastStartTime = null

        // If the service was never bound, this returns early without cancelling workers or
        // unbinding.
        val messenger = serviceMessenger ?: return

        val msg = Message.obtain(null, 1063, 0, 0)
        try {
            messenger.send(msg)
        } catch (e: RemoteException) {
            Log.error(TAG, "Failed to send stop command to service", e)
            serviceMessenger = null
        } finally {
            TrackingWatchdogWorker.cancel(context)
            UpdateTrackingParametersWorker.cancelWork(context)
            // Unbinding and clearing the messenger happen in finally, so they run even after a
            // failed send.
            context.unbindService(serviceConnection)
            serviceMessenger = null
        }
    }
}
