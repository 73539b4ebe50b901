/*
 * Gathers device details (model, screen size, battery capacity, push token), submits them to the
 * device API, then sends the location permission state and advertising ids for the application id
 * the server returns. The first emission of the background status stream starts sync. That sync is
 * delayed until the configured minimum interval has passed since the last successful submit, whose
 * time is kept in preferences. After that, a switch to a courier with a different id or a new push
 * token reschedules sync, and each schedule cancels the one still pending. The class also answers
 * direct queries about installed packages, connectivity, VPN, NFC and map engine, and dispose
 * releases every subscription.
 */
package ru.mibetec.model.deviceconfiguration.info

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.ads.identifier.AdvertisingIdClient as HuaweiAdvertisingIdClient
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import org.joda.time.Duration
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.logging.logException
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.InternetConnectionReceiver
import ru.mibetec.base.utils.Installable
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.subscribeSingleOnIo
import ru.mibetec.base.utils.nullableDateTimePreference
import ru.mibetec.base.utils.stringPreference
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.shared.MapEngine
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.token.local.PushToken
import ru.mibetec.model.token.PushTokenStore
import api.device.DeviceApi
import api.device.DeviceInfoDto
import api.device.SetAnalyticsIdRequest
import api.device.SetApplicationPermissionsBody
import app.background.BackgroundStatusProvider
import app.clock.Clock
import analytics.AnalyticIdentificationProvider

internal class DeviceInfoProvider(
    private val analyticIdentificationProvider: AnalyticIdentificationProvider,
    private val api: DeviceApi,
    private val appConfigProvider: AppConfigRepository,
    private val backgroundStatusProvider: BackgroundStatusProvider,
    private val clock: Clock,
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider2,
    private val provider: CourierProvider,
    private val cm: ConnectivityManager,
    private val pushTokenProvider: PushTokenStore,
    private val locationPermissionProvider: LocationPermissionProvider,
    prefs: SharedPreferences,
) : DeviceConfigurationInfo {
    /**
     * Pending timer-plus-sync; disposed when a new sync is scheduled or on dispose, and nulled by
     * synchronize's doFinally.
     */
    private var syncDisposable: Disposable? = null

    /**
     * Time of the last fully successful sync, written only by runScheduledSync and read to compute
     * the initial delay.
     */
    private var lastSubmitDeviceInfoTimestamp by prefs.nullableDateTimePreference("lastSubmitDeviceInfoTimestamp")
    /**
     * Push token the server last accepted; onPushTokenChanged compares new tokens against it.
     */
    private var lastSubmitDevicePushToken by prefs.stringPreference("lastSubmitDevicePushToken")

    /**
     * Stays false until the first scheduleSynchronization, so courier and token changes are
     * ignored before the initial, possibly delayed, sync is set up.
     */
    private var started: Boolean = false
    /**
     * Seeded with the current courier. The observer resyncs only after start, for a non-null
     * courier whose id differs from the old one, so logout (null) and updates to the same courier
     * do nothing.
     */
    private var courier: CourierWithRelations? by Delegates.observable(
        provider.getCurrentCourier()
    ) { _, old, new ->
        if (started && new != null && old?.id != new.id) {
            Log2.d(LOG_TAG) { "authorization changed, triggering re-sync" }

            scheduleSynchronization()
        }
    }

    private var courierSubscription: Disposable? = provider.observeCourier()
        .observeObservableOnMain()
        .subscribe { courier = it.value }

    /**
     * The status value is ignored: any emission counts, but only the first one schedules, because
     * scheduleSynchronization sets started.
     */
    private var backgroundSubscription: Disposable? = backgroundStatusProvider.observeStatus()
        .observeObservableOnMain()
        .subscribe {
            if (!started) {
                Log2.d(LOG_TAG) { "app became visible, triggering initial sync" }

                val now = clock.now()
                val timestamp = lastSubmitDeviceInfoTimestamp
                val interval = appConfigProvider.getServerAppConfigStore()
                    .minTimeBetweenUpdateDeviceInfoSeconds

                // Example: interval 300 s, last submit 120 s ago, so the target is 180 s ahead and
                // the delay is 180 s. A target already past gives a non-positive duration, dropped
                // by takeIf, and with no timestamp the delay is also zero.
                val delay: Duration = (timestamp?.plusSeconds(interval.toInt()))?.let { time ->
                    Duration(now, time)
                        .takeIf { it.isLongerThan(Duration.ZERO) }
                } ?: Duration.ZERO

                Log2.v(LOG_TAG) { "now: $now; timestamp: $timestamp, delay: $delay, interval: $interval" }

                scheduleSynchronization(delay)
            }
        }

    /**
     * Not moved to the main thread, so the handler runs on whatever thread the token store emits
     * on.
     */
    private var pushTokenSubscription: Disposable? = pushTokenProvider.observeTokens()
        .subscribe(::onPushTokenChanged)

    private fun synchronize(): Completable {
        // if device belongs to a courier that has logged out of the app, stop sync
        return if (provider.isLoggedOut()) {
            // Checked when synchronize() is built, which is at scheduling time inside andThen, not
            // after the timer expires.
            Completable.error(IllegalStateException("manager.isLoggedOut == true"))
        } else {
            // retryWhen wraps the whole chain, so each retry re-queries the token and resubmits
            // the device info before the permission and analytics calls.
            queryPushToken()
                .observeOn(Schedulers.io())
                .flatMap { sendDeviceInfo(it.value) }
                .flatMapCompletable {
                    // Both calls run even if one fails; the error is delivered only after both
                    // finish, which then triggers a retry of the whole chain.
                    Completable.mergeArrayDelayError(
                        setApplicationPermissions(it),
                        setAnalyticsId()
                    )
                }
                .retryWhen(ExponentialBackoff(4, 5, TimeUnit.SECONDS))
                .doOnError { Log2.e(it, LOG_TAG) { "synchronization of device info failed after 3 retries" } }
                .doOnComplete { Log2.d(LOG_TAG) { "synchronization of device info complete" } }
                .doFinally { syncDisposable = null }
        }
    }

    /**
     * Instantiates a hidden platform class by reflection and rounds its reported
     * "battery.capacity". Any failure (missing class or method, or a non-Double result) is logged
     * and yields 0.
     */
    private fun getBatteryCapacity(context: Context): Int {
        return try {
            val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
            val value = powerProfile.getConstructor(Context::class.java).newInstance(context)
            val method = powerProfile.getMethod("getAveragePower", String::class.java)
            (method.invoke(value, "battery.capacity") as Double).roundToInt()
        } catch (e: Exception) {
            Log2.e(e, LOG_TAG) { "Cannot figure out battery capacity" }
            0
        }
    }

    /**
     * The always-on grant is checked first, so a device holding both grants reports
     * "allow_always".
     */
    private fun locationPermissionState(): String {
        return when {
            locationPermissionProvider.hasAlwaysPermission() -> "allow_always"
            locationPermissionProvider.hasWhenInUsePermission() -> "allow_when_app_in_use"
            else -> "denied"
        }
    }

    private fun onPushTokenChanged(token: PushToken) {
        // Before start, or when the token equals the one last accepted, nothing is scheduled.
        if (started && lastSubmitDevicePushToken != token.token) {
            Log2.d(LOG_TAG) { "push token changed, triggering re-sync" }

            scheduleSynchronization()
        }
    }

    /**
     * Takes the first token, or an empty Optional if the stream completes without one. A 30 s
     * timeout or any error also gives empty, so sync carries on without a token.
     */
    private fun queryPushToken(): Single<Optional<PushToken?>> {
        return pushTokenProvider.observeTokens()
            .map { Optional<PushToken?>(it) }
            .first(Optional(null))
            .timeout(30, TimeUnit.SECONDS)
            .onErrorReturn { Optional(null) }
    }

    /**
     * Blocks for at most about one second per id. Any throwable, including the timeout, becomes
     * null, so one missing id does not fail the whole request.
     */
    private fun safeAdvertisingId(system: String, advertisingId: () -> String?): String? {
        return try {
            Single.fromCallable { advertisingId() }
                .timeout(1, TimeUnit.SECONDS)
                .subscribeSingleOnIo()
                .blockingGet()
        } catch (e: Throwable) {
            Log2.e(e, LOG_TAG) { "unable to get $system advertising id" }
            null
        }
    }

    /**
     * Cancels any pending sync before starting a new one. standardSeconds truncates, so a 2.7 s
     * delay waits 2 s.
     */
    private fun scheduleSynchronization(delay: Duration = Duration.ZERO) {
        started = true
        syncDisposable?.dispose()

        syncDisposable = Completable.timer(delay.standardSeconds, TimeUnit.SECONDS, Schedulers.io())
            .andThen(synchronize())
            .subscribe({ runScheduledSync() }) { Log2.e(it, LOG_TAG) { "sync: failure" } }
    }

    /**
     * Written only after submit, permissions and analytics all succeed, so failed syncs do not
     * push back the next initial delay.
     */
    private fun runScheduledSync() {
        lastSubmitDeviceInfoTimestamp = clock.now()
        Log2.d(LOG_TAG) { "sync: success" }
    }

    private fun sendDeviceInfo(token: PushToken?): Single<String> {
        // Screen size comes from the default display's metrics at the moment of the call.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics().also { display.getMetrics(it) }

        val deviceInfoDto = DeviceInfoDto(
            uniqueDeviceId = deviceIdProvider.deviceId,
            token = token?.token,
            deviceType = "android",
            pushService = token?.type?.label,
            deviceModel = Build.MODEL,
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            batteryCapacity = getBatteryCapacity(context),
        )

        // An unsuccessful response or a missing deviceApplication becomes an error, which feeds
        // the retry in synchronize.
        return api.submitDeviceInfo(deviceInfoDto)
            .doOnSuccess { response ->
                if (!response.isSuccessful) {
                    throw RuntimeException("response was not successful")
                }
                if (response.deviceApplication == null) {
                    throw RuntimeException("response field 'application' was null")
                }

                // Stored only after the server accepts the request. A null token leaves the
                // previously stored value in place.
                lastSubmitDevicePushToken = token?.token ?: lastSubmitDevicePushToken
            }
            .map { it.deviceApplication!!.id }
            .doOnError { Log2.e(it, LOG_TAG) { "DeviceInfoApi#submitDeviceInfo failure" } }
    }

    /**
     * Reports locationPermissionState for the application id returned by sendDeviceInfo.
     */
    private fun setApplicationPermissions(deviceApplicationId: String): Completable {
        return api.setApplicationPermissions(
            SetApplicationPermissionsBody(
                deviceApplicationId = deviceApplicationId,
                tracking = locationPermissionState(),
            )
        )
    }

    override fun isInstalled(installable: Installable): Boolean {
        return isPackageInstalled(installable.packageName)
    }

    /**
     * Changes come only from the internet connection state stream.
     */
    override fun observeChanges(): Flowable<*> = InternetConnectionReceiver.observeInternetConnectionState()

    override fun isInternetConnected(): Boolean {
        // No active network counts as disconnected.
        return cm.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    /**
     * Cancels all four subscriptions; nothing here restarts them afterwards.
     */
    override fun dispose() {
        courierSubscription?.dispose()
        backgroundSubscription?.dispose()
        pushTokenSubscription?.dispose()
        syncDisposable?.dispose()
    }

    /**
     * The four ids are gathered one after another inside a single callable, each bounded by
     * safeAdvertisingId's timeout and null on failure. The request is built first and then sent.
     */
    override fun setAnalyticsId(): Completable {
        return Single
            .fromCallable {
                SetAnalyticsIdRequest(
                    adjustAdvertisingId = safeAdvertisingId("adjust") { analyticIdentificationProvider.getAdjustId() },
                    googleAdvertisingId = safeAdvertisingId("google") {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    },
                    huaweiAdvertisingId = safeAdvertisingId("huawei") {
                        HuaweiAdvertisingIdClient.getAdvertisingIdInfo(context).id
                    },
                    postHogAnonDistinctId = safeAdvertisingId("posthog") { analyticIdentificationProvider.getPostHogId() },
                )
            }
            .doOnSubscribe { Log2.d(LOG_TAG) { "Attempting to gather advertising ids..." } }
            .subscribeSingleOnIo()
            .flatMapCompletable { api.setAnalyticsId(it) }
    }

    /** Checks whether a package with the given name is installed */
    override fun isPackageInstalled(id: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // Throws NameNotFoundException when the package is absent, which is mapped to false;
            // any other exception is logged and also gives false.
            packageManager.getPackageInfo(id, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("AppChecker", "Can't find package: $id")
            false
        } catch (e: Exception) {
            logException(e)
            false
        }
    }

    override fun isNfcAvailable(): Boolean {
        // A missing NfcManager or a null default adapter both count as unavailable.
        val nfcAvailable = ContextCompat.getSystemService(
            context,
            NfcManager::class.java
        )?.defaultAdapter != null

        return nfcAvailable
    }

    override fun isVpnUsed(): Boolean {
        // Returns true on the first network whose capabilities include VPN transport; networks
        // with null capabilities are skipped.
        for (network in cm.allNetworks) {
            val nwInfo = cm.getNetworkCapabilities(network)
            if (nwInfo != null && nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true
        }
        return false
    }

    /** The map engine this device can show: Google where Play services are usable, else OSM. */
    fun getPreferredMapEngine(): MapEngine =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // Only an exact SUCCESS status counts; any other availability result falls through to
            // OSM.
            MapEngine.GOOGLE
        } else {
            MapEngine.OSM
        }

    companion object {
        private const val LOG_TAG = "DeviceInfoProvider"
    }
}
