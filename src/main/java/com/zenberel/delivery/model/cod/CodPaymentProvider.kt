/*
 * Handles cash-on-delivery payments at an order point. It asks the server for a payment type at
 * check-in, reuses a locally stored card payment for the same order and address, and reports the
 * outcome by merging timed polling of the status endpoint with matching push notifications. Card
 * payments sit in a DAO and are pruned by age on each lookup, while the last Tap2Go login and
 * order id are kept as JSON in private shared preferences. storeActivationBundle has to run before
 * saveTapToGoAccessCode or getLastOrderId, which throw when that entry is missing.
 */
package com.zenberel.delivery.model.cod

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import app.clock.Clock
import app.cod.ChoosePaymentTypeRequest
import app.cod.CodPaymentApi
import app.cod.SendPaymentLinkRequest
import app.cod.TapToGoAccessCodeRequest
import com.zenberel.delivery.model.Tap2GoLauncher
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import dates.ApiDateFormatter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import org.json.JSONObject
import app.res.StringResourceIds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.retryCompletableWithBackoff
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedFailedEvent
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedSelectedEvent
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import app.context.AppSchedulers

class CodPaymentProvider(
    private val appClientConfig: LocalAppConfig,
    private val clock: Clock,
    private val codPaymentApi: CodPaymentApi,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val deviceInfoProvider: DeviceConfigurationInfo,
    private val finishingCardPaymentDao: FinishingCardPaymentDao,
    private val context: Context,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider
) {

    /**
     * Opened lazily, so the context is not touched until an activation bundle is first saved or
     * loaded.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("cod", Context.MODE_PRIVATE)
    }

    fun isCodEnabled(): Boolean {
        return appClientConfig.isOrderCheckInLinkPaymentHiddenForCardPayment
    }

    // Polls the payment status and listens for push notifications about it at the same time
    private fun observePaymentStatus(id: Int): Observable<CodPaymentResult> {
        // The interval's initial delay is zero, so the first status query runs at once and then
        // once per configured period; with a 5000 ms setting, queries run at 0, 5 and 10 seconds
        // on the io scheduler.
        val pollWindow = appClientConfig.codPaymentStatusPollInterval.millis
        val pollingObservable = Observable.interval(0, pollWindow, TimeUnit.MILLISECONDS, AppSchedulers.ioBackgroundScheduler)

        // Neither source completes by itself, so the merged stream stays open and may repeat
        // results, for example Success from both a poll and a push, until the caller disposes it.
        // Disposing also unregisters the push callback.
        return pollingObservable
            .flatMapMaybe { queryCodPaymentApiAsMaybe(id) }
            .mergeWith(awaitCodPaymentStatusUpdate(id))
    }

    /**
     * Any status other than the three handled ones, such as a pending one, yields an empty Maybe.
     * Request errors also resume as empty, so a failed query only skips that tick and does not end
     * the polling stream.
     */
    private fun queryCodPaymentApiAsMaybe(id: Int): Maybe<CodPaymentResult> {
        return codPaymentApi.queryCodPaymentStatus(id)
            .flatMapMaybe<CodPaymentResult> {
                // "expired" and "error" differ only in the fallback string resource used when the
                // server sends no error message.
                val result: CodPaymentResult? = when (it.status) {
                    "expired" -> CodPaymentResult.Failure(
                        message = it.errorMessage?.let { message -> StringValue.Raw(message) }
                            ?: StringValue.Res(StringResourceIds.codPaymentExpired),
                    )

                    "complete" -> CodPaymentResult.Success

                    "error" -> CodPaymentResult.Failure(
                        message = it.errorMessage?.let { message -> StringValue.Raw(message) }
                            ?: StringValue.Res(StringResourceIds.codPaymentFailed)
                    )

                    else -> null
                }
                result?.let { payment -> Maybe.just(payment) } ?: Maybe.empty()
            }
            .onErrorResumeNext(Maybe.empty<CodPaymentResult>())
    }

    /**
     * Bridges push notifications into an Observable. The callback is added on subscribe and
     * removed in doFinally. Because a PublishSubject does not replay, a push that arrives before
     * subscription is not delivered.
     */
    private fun awaitCodPaymentStatusUpdate(id: Int) : Observable<CodPaymentResult> {
        val subject = PublishSubject.create<CodPaymentResult>()

        val callback = object : GlobalPushHandlerContract.PushCallback {
            override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {

                // The payment_id extra is compared as an integer. A missing or non-numeric value
                // becomes null, never equals the id and is ignored, while "42" matches payment 42.
                val funnelId = pushNotification.extras["payment_id"] as String?
                if (funnelId?.toIntOrNull() != id) {
                    return GlobalPushHandlerContract.Action.NO_ACTION
                }

                // Only the success and fail types produce a result. Any other type returns
                // NO_ACTION without emitting.
                val result = when (pushNotification.type) {
                    NotificationType.COD_PAYMENT_SUCCESS ->
                        CodPaymentResult.Success

                    NotificationType.COD_PAYMENT_FAIL ->
                        CodPaymentResult.Failure(
                            message = (pushNotification.extras["body"] as String?)
                                ?.let { StringValue.Raw(it) } ?: StringValue.Res(StringResourceIds.codPaymentFailed)
                        )

                    else ->
                        return GlobalPushHandlerContract.Action.NO_ACTION
                }

                subject.onNext(result)

                return GlobalPushHandlerContract.Action.THROW_AWAY
            }
        }

        return subject
            .doOnSubscribe {
                globalPushHandler.addCallback(callback)
            }.doFinally {
                globalPushHandler.removeCallback(callback)
            }
    }

    // Stored payments older than four hours are discarded
    private fun removeExpiredPayments() {
        // With a payment stamped at 09:00, any lookup after 13:00 deletes it.
        val expirationTime = clock.now.minusHours(4)
        finishingCardPaymentDao.getAll()
            .filter { it.timestamp.isBefore(expirationTime) }
            .forEach { finishingCardPaymentDao.remove(it.id) }
    }

    /**
     * The lookup prunes first, so a card payment saved more than four hours ago reports false and
     * is deleted as a side effect.
     */
    fun hasStoredPayment(payment: CodPayment.Card): Boolean {
        return findStoredPayment(payment.orderId, payment.addressId) != null
    }

    private fun findStoredPayment(orderId: String, addressId: String): CodPaymentData? {
        removeExpiredPayments()
        return finishingCardPaymentDao.getByOrderAndAddress(orderId, addressId)
    }

    /**
     * Needs Android P or later, NFC, and the Tap2Go launcher installed.
     */
    fun isScanningEnabled(): Boolean {
        return isTapToGoAvailable() && deviceInfoProvider.isInstalled(Tap2GoLauncher)
    }

    /**
     * True when the device meets the SDK and NFC checks but the Tap2Go launcher is not installed.
     */
    fun isTapToGoOnly(): Boolean {
        return isTapToGoAvailable() && isFeatureEnabled().not()
    }

    fun isFeatureEnabled(): Boolean {
        return deviceInfoProvider.isInstalled(Tap2GoLauncher)
    }

    fun isTapToGoAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && deviceInfoProvider.isNfcAvailable
    }

    /**
     * Card and link payments share one status stream, keyed only by the payment id.
     */
    fun observeCardPayment(payment: CodPayment.Card): Observable<CodPaymentResult> {
        return observePaymentStatus(payment.id)
    }

    fun observeLinkPayment(payment: CodPayment.Link): Observable<CodPaymentResult> {
        return observePaymentStatus(payment.id)
    }

    fun saveTapToGoAccessCode(code: String) {
        // loadLastActivation runs at call time, so this throws immediately if no bundle was saved.
        // The request is retried with backoff using 12 and ten seconds; success refreshes the
        // courier and a final error is only logged, since nothing is returned to the caller.
        codPaymentApi.saveTapToGoAccessCode(TapToGoAccessCodeRequest(code, loadLastActivation().tapToGoLogin))
            .retryCompletableWithBackoff(12, Duration.standardSeconds(10))
            .subscribe({
                courierProvider.updateCourier()
            }) {
                Log.logErrorTagged("Tap2Go", it.message ?: "", it)
            }
            .verifyDisposable()
    }

    fun saveCardPayment(payment: CodPayment.Card) {
        // The timestamp is what the four-hour pruning measures against. The entry is keyed by
        // order and address so that choosePaymentType can return it for IBOX.
        finishingCardPaymentDao.insert(
            CodPaymentData(
                id = payment.id,
                orderId = payment.orderId,
                addressId = payment.addressId,
                data = payment.data,
                timestamp = clock.now
            )
        )
    }

    fun storeActivationBundle(iBoxLogin: String, order: Order) {
        // Only the order id is taken from the order; the login is later sent as the Tap2Go login
        // together with the access code.
        val bundle = LastActivationBundle(iBoxLogin, order.id)
        saveLastActivation(bundle)
    }

    private fun saveLastActivation(bundle: LastActivationBundle) {
        // The KTX edit applies changes asynchronously by default rather than committing them.
        prefs.edit {
            putString("com.zenberel.delivery.model.cod.last_activation_bundle", bundle.toJsonObject().toString())
        }
    }

    private fun loadLastActivation(): LastActivationBundle {
        // checkNotNull throws IllegalStateException with this message when nothing is stored, and
        // a stored object lacking either key makes getString throw JSONException.
        return checkNotNull(prefs.getString("com.zenberel.delivery.model.cod.last_activation_bundle", null)) {
            "field 'lastActivationData' should not be empty at this moment"
        }.let { LastActivationBundle(JSONObject(it)) }
    }

    fun getLastOrderId(): String {
        return loadLastActivation().orderId
    }

    /**
     * The keys "login" and "order_id" have to match between the JSON constructor and toJsonObject.
     */
    private class LastActivationBundle(val tapToGoLogin: String, val orderId: String) {
        constructor(obj: JSONObject) : this(
            obj.getString("login"),
            obj.getString("order_id")
        )

        fun toJsonObject(): JSONObject {
            return buildJsonObject {
                put("login", tapToGoLogin)
                put("order_id", orderId)
            }
        }
    }

    /**
     * A null phone sends the request without a number. The returned Completable does nothing until
     * it is subscribed.
     */
    fun sharePaymentLink(payment: CodPayment.Link, phone: PhoneNumber.Direct?): Completable {
        return codPaymentApi.share(
            SendPaymentLinkRequest(
                id = payment.id,
                phone = phone?.raw
            )
        )
    }

    fun choosePaymentType(
        order: Order,
        point: Point,
        type: CodPaymentType,
        paidWaitingMinutes: Int?,
        isScanningEnabled: Boolean,
        isLinkSharingEnabled: Boolean,
        guideResourceKey: String
    ): Single<CodPayment> = run {

        removeExpiredPayments()

        // For IBOX, a stored card payment for the same order and point short-circuits everything:
        // no location request, no API call and no analytics event.
        if (type == CodPaymentType.IBOX) {
            findStoredPayment(order.id, point.id)?.let {
                return@run Single.just<CodPayment>(
                    CodPayment.Card(
                        id = it.id,
                        data = it.data,
                        orderId = it.orderId,
                        addressId = it.addressId
                    )
                )
            }
        }

        // The location value may be null, in which case lat and lon go to the server as null.
        val currentLocation = locationTrackingProvider.prepareCheckInLocation(point.lat, point.lon)

        currentLocation
            .flatMap {
                codPaymentApi.choosePaymentType(
                    ChoosePaymentTypeRequest(
                        codPaymentType = type.name.toLowerCaseUS(),
                        orderId = order.id,
                        pointId = point.id,
                        checkInDateTime = ApiDateFormatter.format(clock.now),
                        lat = it.value?.latitude,
                        lon = it.value?.longitude,
                        paidWaitingCompensationMinutes = paidWaitingMinutes
                    )
                )
            }
            .map {
                // Nothing here stores the result; only saveCardPayment inserts into the DAO, so
                // reuse at a later check-in depends on that call.
                CodPayment.create(
                    dto = it,
                    oid = order.id,
                    aid = point.id,
                    isScanningEnabled = isScanningEnabled,
                    isLinkSharingEnabled = isLinkSharingEnabled,
                    guideResourceKey = guideResourceKey
                )
            }
            .doOnSuccess {
                Analytics.trackEvent(
                    OrderPointCheckInDelayedSelectedEvent(
                        orderId = order.id,
                        pointId = point.id,
                        index = point.sequence
                    )
                )
            }
            .doOnError {
                // doOnError only records the event and the error still reaches the subscriber.
                // Non-API errors, or API errors with no code, are logged as UNKNOWN_ERROR.
                Analytics.trackEvent(
                    OrderPointCheckInDelayedFailedEvent(
                        orderId = order.id,
                        pointId = point.id,
                        index = point.sequence,
                        error =
                            if (it is ApiException) it.error.code ?: ApiErrorCode.UNKNOWN_ERROR
                            else ApiErrorCode.UNKNOWN_ERROR
                    )
                )
            }
    }

    companion object
}
