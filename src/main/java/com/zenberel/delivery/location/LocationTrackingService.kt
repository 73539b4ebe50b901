/*
 * A foreground service that forwards device location updates to a shared tracking provider while a
 * courier works, and shows order-change notifications. Starting it with the start-tracking intent
 * action registers the location listeners, promotes the service to the foreground and pauses
 * geofencing. A bound client stops or re-checks tracking through numeric message codes. onCreate
 * wires the locale, interruption and courier-config streams and starts a repeating
 * location-availability check on the main looper. onDestroy undoes those subscriptions, callbacks
 * and listener registrations in reverse.
 */
package com.zenberel.delivery.location

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.background.BackgroundStatusProvider
import buildinfo.AppBuildInfo
import app.clock.Clock
import app.res.StringResourceIds
import com.zenberel.delivery.location.geofence.GeofenceHandler
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.utils.BatteryInfo
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Tap2GoRegistrationCompletedEvent
import ru.mibetec.model.analytics.events.TapToGoRegistrationFailed
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.location.LocationUpdateListener
import java.util.Locale
import javax.inject.Inject

class LocationTrackingService : Service() {

    @Inject
    lateinit var geofenceProvider: GeofenceHandler

    @Inject
    lateinit var paidWaitingProvider: PaidWaitingProvider

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    @Inject
    lateinit var courierActivityConfigProvider: CourierActivityProvider

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    @Inject
    lateinit var locationSettingsProvider: LocationTrackingManager

    @Inject
    lateinit var countryProvider: CountryStore

    @Inject
    lateinit var backgroundStatusProvider: BackgroundStatusProvider

    @Inject
    lateinit var clock: Clock

    /**
     * Stays null until onCreate assigns it, and checkRunnable dereferences it with !!, so
     * checkRunnable must not run before onCreate.
     */
    private var locationManager: LocationManager? = null

    /**
     * Bound clients send plain integer codes. The handler runs on the main looper, the same thread
     * as checkRunnable and the Rx observers, so none of them run concurrently.
     */
    private val messenger = Messenger(
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Code 1063 removes the foreground state, restarts geofencing and ends the
                    // started service.
                    1063 -> {
                        stopTracking()
                    }
                    // Code 1064 only re-checks the locator and never touches the foreground
                    // notification.
                    1064 -> {
                        checkTracking()
                    }
                    else -> {
                        // Unknown codes are passed to the base Handler and otherwise ignored.
                        super.handleMessage(msg)
                    }
                }
            }
        }
    )

    /**
     * Cleared in onDestroy. clear() disposes the current subscriptions but leaves the container
     * usable.
     */
    private val disposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gives the delay between availability checks. A release build waits standardMinutes(2), which
     * is 120000 ms between runs.
     */
    private val checkInterval =
        if (AppBuildInfo.isDebugBuild()) Duration.standardSeconds(30) else Duration.standardMinutes(2)

    // Periodically checks that location is enabled and permitted, then reschedules itself
    private val checkRunnable = object : Runnable {
        override fun run() {
            // Relies on onCreate having set locationManager before the first post.
            val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager!!)
            val isLocationGranted = LocationPermissions.hasCoarseLocationPermission()

            if (!isLocationEnabled || !isLocationGranted) {
                Log.logWarningTagged(
                    "LocationTrackingService",
                    "onLocationDisabled: isLocationEnabled=$isLocationEnabled, isLocationGranted=$isLocationGranted"
                )
                // Repeats on every tick while location stays off or unpermitted, so release builds
                // report it again every two minutes.
                paidWaitingProvider.onLocationDisabled()
            }

            // Dropping any pending copy before reposting keeps at most one check queued, even if
            // the runnable was posted twice.
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, checkInterval.millis)
        }
    }

    // Receives the result of the Tap2Go SoftPOS registration
    private val registrationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver is registered for this single action, and the check also guards against
            // any other intent.
            if ("com.tap2go.softpos.registration.NOTIFICATION" == intent.action) {
                val notification = intent.getStringExtra("Notification")
                val lastOrderId = codPaymentProvider.getLastOrderId()
                if ("FINISHED" == notification) {
                    // A finished notification without a details bundle returns silently, with no
                    // analytics event and no saved code.
                    val bundle = intent.getBundleExtra("RegistrationDetails") ?: return
                    // A missing access code throws out of onReceive on the main thread.
                    val accessCode = bundle.getString("AccessCode")
                        ?: throw IllegalStateException("value of 'AccessCode' should not be null")
                    Analytics.trackEvent(
                        Tap2GoRegistrationCompletedEvent(
                            lastOrderId
                        )
                    )
                    codPaymentProvider.saveTapToGoAccessCode(accessCode)
                } else {
                    Analytics.trackEvent(
                        TapToGoRegistrationFailed(lastOrderId)
                    )
                }
            }
        }
    }

    private val locationListener: LocationUpdateListener = object : LocationUpdateListener {

        override fun onLocationChanged(newLocation: Location) {
            // Logs a battery snapshot plus the current clock time for every fix before the
            // location is reported.
            Log.logAssertTagged(
                "BATTERY",
                BatteryInfo.describe(this@LocationTrackingService).toString() + "; " + clock.now()
            )
            postLocation(newLocation)
        }

        // When the provider signals stop, this re-adds both listeners and starts tracking again,
        // so tracking resumes instead of ending.
        override fun stop() {
            Log.logAssertTagged("LocationTrackingService", "Re-subscribing to locator $locationTrackingProvider")
            locationTrackingProvider.addListener(this)
            locationTrackingProvider.addListener(paidWaitingProvider)
            locationTrackingProvider.startTracking()
        }
    }

    private fun showOrderChangeNotification(notification: PushNotification) {
        // The title is formatted with the order id.
        val title = getString(StringResourceIds.orderNotification_Title, notification.orderId)
        val message = getString(StringResourceIds.orderNotification_ContentText)
        // CLEAR_TASK replaces whatever task the activity would have joined, so tapping starts from
        // a fresh task.
        val intent = OrderDetailsActivity.buildNotificationIntent(this, notification.orderId).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // The notification id is the title's hash code. Repeated interruptions for the same order
        // therefore share an id and replace one another.
        NotificationDisplay.getInstance().showNotification(
            this,
            title,
            message,
            intent,
            AppNotificationChannel.ORDER_CHANGES,
            title.hashCode()
        )
    }

    private fun postLocation(location: Location) {
        Log.logAssertTagged("LocationTrackingService", "postLocationToServer: $location")
        locationTrackingProvider.reportLocation(location)
    }

    private fun startTracking() {
        Log.logAssertTagged("LocationTrackingService", "Start")
        // On Android 13 and later the whole start is skipped while the app is in the background,
        // including startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!backgroundStatusProvider.isInForeground()) {
                Log.logAssertTagged(
                    "LocationTrackingService",
                    "Cancelling start because the app is in background"
                )
                return
            }
        }
        // Listeners are registered only when isLocatorStale() returns false.
        if (!locationTrackingProvider.isLocatorStale()) {
            Log.logAssertTagged("LocationTrackingService", "Using locator $locationTrackingProvider")
            locationTrackingProvider.addListener(locationListener)
            locationTrackingProvider.addListener(paidWaitingProvider)
            locationTrackingProvider.startTracking()
        }
        val title = getString(StringResourceIds.RouteTracking_NotificationTitle)
        val message = getString(StringResourceIds.RouteTracking_NotificationDescription)
        // The fixed id 163633 is reused, so restarting replaces the same ongoing notification.
        startForeground(
            163633,
            buildForegroundNotification(this, title, message)
        )
        // Geofencing is paused while active tracking runs, and stopTracking starts it again.
        geofenceProvider.stop()
        courierActivityConfigProvider.observeConfigCompletion()
    }

    private fun stopTracking() {
        Log.logAssertTagged("LocationTrackingService", "Stop")
        if (locationTrackingProvider.isLocatorStale()) {
            Log.logAssertTagged("LocationTrackingService", "Stopping locator $locationTrackingProvider")
            locationTrackingProvider.removeListener(locationListener)
            locationTrackingProvider.removeListener(paidWaitingProvider)
            locationTrackingProvider.stopTracking()
        }
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean overload to
        // drop the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        geofenceProvider.start()
        // Ends the started state only. The service keeps running while clients remain bound
        // through onBind.
        stopSelf()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change resets resources to the system locale, so the country's default
        // language is reapplied.
        updateLocale(countryProvider.defaultLanguage.systemLocale)
    }

    private fun updateLocale(locale: Locale) {
        // The new Configuration carries only the locale and is merged into the current resources.
        val configuration = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        val res = resources
        res.updateConfiguration(configuration, res.displayMetrics)
    }

    override fun onCreate() {
        // Injection has to happen before super.onCreate and before any injected field is read
        // below.
        AndroidInjection.inject(this)
        super.onCreate()
        Log.logInfoTagged("LocationTrackingService", "onCreate")
        // Registered as exported so that broadcasts from other apps with this action reach the
        // receiver.
        ContextCompat.registerReceiver(
            this, registrationReceiver, IntentFilter(
                "com.tap2go.softpos.registration.NOTIFICATION"
            ), ContextCompat.RECEIVER_EXPORTED
        )
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Each country emission re-localizes this service's resources on the main thread.
        disposables.add(
            countryProvider.observeCountry()
                .observeObservableOnMain()
                .subscribe {
                    updateLocale(it.systemLocale)
                }
        )

        // Each interruption emitted by paid waiting becomes an order-change notification.
        disposables.add(
            paidWaitingProvider.getInterruptionsFlowable()
                .observeFlowableOnMain()
                .subscribe {
                    showOrderChangeNotification(it)
                }
        )

        // Each courier-activity config emission reapplies the tracking parameters to the provider.
        disposables.add(
            courierActivityConfigProvider
                .observeConfig()
                .observeObservableOnMain()
                .subscribe { applyCourierActivity(it) }
        )

        // The first availability check runs on the next main-loop pass and then reschedules
        // itself.
        mainHandler.post(checkRunnable)
    }

    private fun checkTracking() {
        Log.logAssertTagged("LocationTrackingService", "Check")

        // Mirrors startTracking's listener registration but never promotes the service to the
        // foreground.
        if (!locationTrackingProvider.isLocatorStale()) {
            Log.logAssertTagged(
                "LocationTrackingService",
                "Location tracking was not running, starting"
            )
            locationTrackingProvider.addListener(locationListener)
            locationTrackingProvider.addListener(paidWaitingProvider)
            locationTrackingProvider.startTracking()
        } else {
            // When the locator is stale, the result of isLocatorActive() is only logged.
            val result = locationTrackingProvider.isLocatorActive()
            Log.logAssertTagged("LocationTrackingService", "Checked tracking malfunctioning, result: $result")
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // Clients talk to the service only through the Messenger's binder.
        return messenger.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action ?: "undefined"
        Log.logInfoTagged("LocationTrackingService", "onStartCommand: $action")

        // A sticky restart delivers a null intent. The service then stays alive without starting
        // tracking.
        if (intent == null) {
            return START_STICKY
        }

        // Only the start-tracking action does anything; any other action is logged and ignored.
        when (intent.action) {
            "LOCATION_SERVICE_START_TRACKING" -> startTracking()
        }

        return START_STICKY
    }

    override fun onDestroy() {
        // Teardown runs in reverse of setup: subscriptions, the pending check, both listeners,
        // then the receiver. It does not call stopTracking on the provider.
        disposables.clear()
        mainHandler.removeCallbacks(checkRunnable)
        locationTrackingProvider.removeListener(locationListener)
        locationTrackingProvider.removeListener(paidWaitingProvider)
        unregisterReceiver(registrationReceiver)
        super.onDestroy()
        Log.logInfoTagged("LocationTrackingService", "onDestroy")
    }

    private fun buildForegroundNotification(
        context: Context, title: String, message: String
    ): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse one PendingIntent,
        // refreshing its extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            MainActivity.buildIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // An ongoing, non-auto-cancel notification on the location-tracking channel, which alerts
        // only the first time it is posted.
        val builder = NotificationCompat.Builder(context).setContentText(message)
            .setContentTitle(title)
            .setSmallIcon(NotificationDisplay.getSmallIconResId()).setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setChannelId(AppNotificationChannel.LOCATION_TRACKING.id)
        return builder.build()
    }

    private fun applyCourierActivity(courierActivityConfig: CourierActivityConfig) {
        // The config's interval, minimum interval and accuracy limit are forwarded unchanged,
        // together with the constant 102.
        locationTrackingProvider.startTrackingWithParams(
            102,
            courierActivityConfig.locationTrackingInterval,
            courierActivityConfig.minLocationTrackingInterval,
            courierActivityConfig.maxAllowedLocationAccuracyMeters
        )
        // A separate interval from the config goes to the provider's tracking interval.
        locationTrackingProvider.setTrackingInterval(courierActivityConfig.sendCourierActivityInterval)
    }

    companion object
}
