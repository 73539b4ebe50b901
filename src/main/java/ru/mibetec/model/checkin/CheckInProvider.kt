package ru.mibetec.model.checkin

import android.location.Location
import app.checkin.CheckInApi
import app.checkin.CheckInResponse
import app.checkin.CheckInWithCodeRequest
import app.checkin.DispatchSmsCodeRequest
import app.checkin.UploadBackPaymentPhotoRequest
import app.checkin.UploadCodPaymentPhotoRequest
import app.clock.Clock
import android.util.Base64
import dates.formatApiDateTime
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import order.remote.toOrder
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.local.CheckIn
import ru.mibetec.model.checkin.local.CheckInLocalStore
import ru.mibetec.model.checkin.local.CheckInOfflineRequest
import ru.mibetec.model.checkin.local.CheckInResult
import ru.mibetec.model.checkin.local.OfflineRequestException
import ru.mibetec.model.checkin.local.PhotoCheckInOfflineRequest
import ru.mibetec.model.checkin.local.SignatureCheckInOfflineRequest
import ru.mibetec.model.checkin.local.SimpleCheckInOfflineRequest
import ru.mibetec.model.checkin.retry.RetryScheduler
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.shared.order_list.OrderListItemChange
import java.util.concurrent.ConcurrentHashMap

/**
 * Check-ins of order points.
 *
 * A simple, photo or signature check-in is written to the local store before it is sent, so it
 * survives a lost connection or a restart. After a success it is dropped from the store, the
 * updated order from the answer is saved and observeCheckIns() emits. A failure the server may
 * accept later (network, unknown errors) keeps it stored and schedules a background flush through
 * the RetryScheduler; a final refusal (too far away, banned, ...) drops it and reaches the caller.
 * Code check-ins, code requests and COD/back payment photos go online only.
 */
class CheckInProvider(
    private val api: CheckInApi,
    private val clock: Clock,
    private val appConfigProvider: AppConfigRepository,
    private val orderProvider: OrderDataSource,
    private val retryScheduler: RetryScheduler,
    private val dao: CheckInLocalStore
) {

    private val offlineRequests = ConcurrentHashMap<Pair<String, String>, CheckInOfflineRequest>()

    private val nextCodeSendTimes = ConcurrentHashMap<String, DateTime>()

    private val checkInSubject = PublishSubject.create<CheckInResult>()

    init {
        // Check-ins stored by an earlier run wait for the next flush.
        restoreOfflineRequests()
    }

    /**
     * Emits the result of every successful check-in.
     */
    fun observeCheckIns(): Observable<CheckInResult> = checkInSubject.hide()

    /**
     * True while a check-in of this point waits to be sent or is being sent.
     */
    fun isCheckedIn(orderId: String, pointId: String): Boolean =
        offlineRequests.containsKey(orderId to pointId)

    /**
     * True while any check-in of this order waits to be sent or is being sent.
     */
    fun hasCheckIns(orderId: String): Boolean =
        offlineRequests.keys.any { it.first == orderId }

    fun checkIn(orderId: String, point: Point, courierLocation: Location?, paidWaitingMinutes: Int?): Single<CheckInResult> {
        val checkIn = CheckIn.CheckInSimple(
            orderId, point.id, clock.now(), courierLocation?.latitude, courierLocation?.longitude, paidWaitingMinutes
        )
        return submitOffline(SimpleCheckInOfflineRequest(checkIn, api)) { dao.saveCheckIn(checkIn) }
    }

    fun checkInWithPhoto(
        orderId: String,
        point: Point,
        courierLocation: Location?,
        position: String?,
        name: String?,
        paidWaitingMinutes: Int?,
        photo: ByteArray
    ): Single<CheckInResult> {
        val checkIn = CheckIn.CheckInWithPhoto(
            orderId, point.id, clock.now(), courierLocation?.latitude, courierLocation?.longitude,
            name, position, paidWaitingMinutes, photo
        )
        return submitOffline(PhotoCheckInOfflineRequest(checkIn, api)) { dao.saveOrder(checkIn) }
    }

    /**
     * The check-in for a place without GPS: the recipient's name and position with the picture
     * taken as proof, sent as a signature check-in.
     */
    fun checkInWithoutGps(
        orderId: String,
        point: Point,
        courierLocation: Location?,
        position: String?,
        name: String?,
        paidWaitingMinutes: Int?,
        signature: ByteArray
    ): Single<CheckInResult> {
        val checkIn = CheckIn.CheckInWithSignature(
            orderId, point.id, clock.now(), courierLocation?.latitude, courierLocation?.longitude,
            name, position, paidWaitingMinutes, signature
        )
        return submitOffline(SignatureCheckInOfflineRequest(checkIn, api)) { dao.saveRetry(checkIn) }
    }

    fun checkInByCode(
        orderId: String,
        point: Point,
        code: String,
        courierLocation: Location?,
        paidWaitingMinutes: Int?
    ): Single<CheckInResult> {
        return api.checkInWithCode(
            CheckInWithCodeRequest(
                orderId = orderId,
                pointId = point.id,
                checkInDateTime = formatApiDateTime(clock.now()),
                lat = courierLocation?.latitude,
                lon = courierLocation?.longitude,
                recipientPosition = null,
                recipientFullName = null,
                paidWaitCompensationMinutes = paidWaitingMinutes,
                code = code
            )
        )
            .subscribeOn(Schedulers.io())
            .map { onCheckedIn(it) }
    }

    /**
     * Checks in with the code the client shows the courier (the point's client code).
     */
    fun checkInByClientCode(
        orderId: String,
        pointId: String,
        code: String,
        courierLocation: Location?,
        paidWaitingMinutes: Int?
    ): Single<CheckInResult> {
        return api.checkInClientCode(
            CheckInWithCodeRequest(
                orderId = orderId,
                pointId = pointId,
                checkInDateTime = formatApiDateTime(clock.now()),
                lat = courierLocation?.latitude,
                lon = courierLocation?.longitude,
                recipientPosition = null,
                recipientFullName = null,
                paidWaitCompensationMinutes = paidWaitingMinutes,
                code = code
            )
        )
            .subscribeOn(Schedulers.io())
            .map { onCheckedIn(it) }
    }

    /**
     * Asks the server to send the check-in code to the recipient. The next request for the same
     * point is allowed after the server's resend interval.
     */
    fun requestCheckInCode(orderId: String, pointId: String): Completable {
        return api.dispatchSmsCode(DispatchSmsCodeRequest(orderId, pointId))
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                nextCodeSendTimes[pointId] =
                    clock.now().plus(appConfigProvider.serverAppConfigStore.dispatchSmsCodeResendDuration)
            }
            .ignoreElement()
    }

    /**
     * When the code for this point may be requested again, or null when it was never requested.
     */
    fun getNextCodeSendTime(pointId: String): DateTime? = nextCodeSendTimes[pointId]

    fun sendCodPhoto(orderId: String, location: Location?, photo: ByteArray): Single<CheckInResult> {
        return api.uploadCodPaymentPhoto(
            UploadCodPaymentPhotoRequest(
                orderId, location?.latitude, location?.longitude, formatApiDateTime(clock.now()), encode(photo)
            )
        )
            .subscribeOn(Schedulers.io())
            .map { onCheckedIn(it) }
    }

    fun sendBackpaymentPhoto(orderId: String, location: Location?, photo: ByteArray): Single<CheckInResult> {
        return api.uploadBackPaymentPhoto(
            UploadBackPaymentPhotoRequest(
                orderId, location?.latitude, location?.longitude, formatApiDateTime(clock.now()), encode(photo)
            )
        )
            .subscribeOn(Schedulers.io())
            .map { onCheckedIn(it) }
    }

    /**
     * Sends the waiting check-ins of one order. Completes when all of them went through.
     */
    fun sendPendingCheckIns(orderId: String): Completable =
        flush(offlineRequests.filterKeys { it.first == orderId }.values)

    /**
     * Sends every waiting check-in (the retry worker and the connection watcher call this).
     */
    fun flushOfflineRequests(): Completable = flush(offlineRequests.values.toList())

    private fun flush(requests: Collection<CheckInOfflineRequest>): Completable {
        val sends = requests.map { request ->
            Completable.defer { send(request).ignoreElement() }
        }
        return Completable.mergeDelayError(sends)
            .doOnComplete {
                // Nothing waits any more: the background flush is no longer needed.
                if (offlineRequests.isEmpty()) retryScheduler.cancel()
            }
    }

    private fun submitOffline(request: CheckInOfflineRequest, store: () -> Unit): Single<CheckInResult> {
        return Completable.fromAction {
            store()
            offlineRequests[request.checkIn.orderId to request.checkIn.pointId] = request
        }
            .subscribeOn(Schedulers.io())
            .andThen(Single.defer { send(request) })
    }

    private fun send(request: CheckInOfflineRequest): Single<CheckInResult> {
        return request.submit()
            .observeOn(Schedulers.io())
            .map { response ->
                forget(request)
                onCheckedIn(response)
            }
            .doOnError { error ->
                if (error is OfflineRequestException && !error.canBeResent) {
                    forget(request)
                } else {
                    // Kept for later: schedule the background flush.
                    retryScheduler.schedule()
                }
            }
    }

    private fun forget(request: CheckInOfflineRequest) {
        val checkIn = request.checkIn
        offlineRequests.remove(checkIn.orderId to checkIn.pointId)
        when (checkIn) {
            is CheckIn.CheckInSimple -> dao.deleteCheckIn(checkIn.orderId, checkIn.pointId)
            is CheckIn.CheckInWithPhoto -> dao.deleteRetry(checkIn.orderId, checkIn.pointId)
            is CheckIn.CheckInWithSignature -> dao.deleteOrder(checkIn.orderId, checkIn.pointId)
        }
    }

    private fun onCheckedIn(response: CheckInResponse): CheckInResult {
        val order = response.order?.toOrder(response.serverDatetime?.let(::DateTime) ?: clock.now())
        if (order != null) {
            orderProvider.saveOrders(listOf(order), OrderListItemChange.Origin.LOCAL).blockingAwait()
        }
        val result = CheckInResult(
            order,
            response.notification?.let {
                CheckInResult.RatingNotification(ApiTemplate(it.components.title), ApiTemplate(it.components.body))
            }
        )
        checkInSubject.onNext(result)
        return result
    }

    private fun restoreOfflineRequests() {
        Completable.fromAction {
            dao.getCompleted().filterIsInstance<CheckIn.CheckInSimple>().forEach {
                offlineRequests[it.orderId to it.pointId] = SimpleCheckInOfflineRequest(it, api, true)
            }
            dao.getPending().filterIsInstance<CheckIn.CheckInWithPhoto>().forEach {
                offlineRequests[it.orderId to it.pointId] = PhotoCheckInOfflineRequest(it, api, true)
            }
            dao.getAllCheckIns().filterIsInstance<CheckIn.CheckInWithSignature>().forEach {
                offlineRequests[it.orderId to it.pointId] = SignatureCheckInOfflineRequest(it, api, true)
            }
            if (offlineRequests.isNotEmpty()) retryScheduler.schedule()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { ru.mibetec.base.logging.Log.logError("Failed to read stored check-ins", it) })
    }

    private fun encode(photo: ByteArray): String = Base64.encodeToString(photo, Base64.NO_PADDING or Base64.NO_WRAP)
}
