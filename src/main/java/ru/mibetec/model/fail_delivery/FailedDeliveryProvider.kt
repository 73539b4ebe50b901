/*
 * Sends a failed-delivery check-in to the server and loads the issue reasons available for a
 * point. On success, the server's order is converted using the server timestamp, or the local
 * clock when that is absent. Its history is then saved, its version incremented and the order
 * stored locally, all before the Completable completes. Any error, including one thrown while
 * saving, is turned into a CheckInError by its API codes and re-emitted as FailDeliveryException,
 * so callers handle one exception type.
 */
package ru.mibetec.model.fail_delivery

import android.location.Location
import app.clock.Clock
import checkin.CheckinApi
import checkin.FailDeliveryRequest
import checkin.domain.CheckInError
import checkin.domain.ReturnInfo
import dates.ApiDateFormatter
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.math.BigDecimal
import order.remote.toOrder
import org.joda.time.DateTime
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.utils.imageFileToBase64
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.shared.order_list.OrderListItemChange

/**
 * Keeps no state of its own; every call goes through the injected order store, history service,
 * API and clock.
 */
class FailedDeliveryProvider(
    private val orderProvider: OrderDataSource,
    private val orderVersionHistoryProvider: VersionHistoryService,
    private val api: CheckinApi,
    private val clock: Clock
) : FailDeliveryService
{
    // Completes only after the returned order has been saved locally. It fails with
    // FailDeliveryException whether the request or the save went wrong.
    override fun failDelivery(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        location: Location?,
        returnInfo: ReturnInfo?,
        collectionAmount: BigDecimal?,
        photo: File?
    ) : Completable 
    {
        // Check-in time always comes from the local clock and no paid waiting is sent. A
        // missing location, return info, amount or photo is sent as a null field. toPlainString
        // avoids exponent form, so 1E+3 goes out as "1000".
        return api.failDelivery(FailDeliveryRequest(
            orderId = orderId,
            pointId = addressId,
            checkInIssueId = checkinIssue.id,
            lat = location?.latitude,
            lon = location?.longitude,
            paidWaitingCompensationMinutes = null,
            timestamp = ApiDateFormatter.format(clock.now()),
            returnAddress = returnInfo?.returnAddress,
            returnStartDateTime = returnInfo?.returnStartDatetime?.let(ApiDateFormatter::format),
            returnFinishDateTime = returnInfo?.returnFinishDatetime?.let(ApiDateFormatter::format),
            collectionAmount = collectionAmount?.toPlainString(),
            photoBase64 = photo?.let(File::imageFileToBase64)
        ))
            .doOnSuccess { result ->
                val newOrder = result.order!!.toOrder(result.serverDatetime?.let(::DateTime) ?: clock.now())
                // Runs inside doOnSuccess with blocking calls, so the save happens on the thread
                // that delivers the response. Completion waits for it, and a save failure reaches
                // the error mapping below.
                bumpVersionAndSave(newOrder)
            }
            .ignoreElement()
            .onErrorResumeNext { error ->
                // Parsing the error code here
                val apiError = (error as? ApiException)?.error?.codes.orEmpty()
                // The first matching code wins. A response carrying both FAR_AWAY_FROM_POINT and
                // INVALID_PARAMETERS gives DeliveryBlockedError, and a non-API error has no codes,
                // so it falls to UnknownError.
                val checkInError: CheckInError = when {
                    apiError.contains(ApiErrorCode.FAR_AWAY_FROM_POINT) -> CheckInError.DeliveryBlockedError
                    apiError.contains(ApiErrorCode.UNABLE_TO_PERFORM) -> CheckInError.AddressNotFoundError
                    apiError.contains(ApiErrorCode.INVALID_PARAMETERS) -> {
                        // Reads the parameter errors as an object of field name to array of code
                        // strings. Field names match case-insensitively, so {"collection_amount":
                        // ["x"]} becomes COLLECTION_AMOUNT mapped to [UNKNOWN] if "x" names no
                        // code.
                        val fieldErrors = (error as? ApiException)?.error?.invalidParametersJson?.asJsonObject
                            ?.let { json ->
                                json
                                    .keySet()
                                    .mapNotNull { fieldName ->
                                        val field = ReturnAddressAllowedField.findByName(fieldName)
                                        // Each code string is compared to the
                                        // ApiParameterErrorCode names ignoring case, and an
                                        // unmatched string becomes UNKNOWN rather than being
                                        // dropped.
                                        val validationErrors = json.get(fieldName)
                                            ?.asJsonArray
                                            ?.map { JsonElement ->
                                                ApiParameterErrorCode.values()
                                                    .firstOrNull { it.name.equals(JsonElement.asString, ignoreCase = true) }
                                                    ?: ApiParameterErrorCode.UNKNOWN
                                            }
                                        // Keys that are not a ReturnAddressAllowedField, or that
                                        // have no array, are left out of the map.
                                        if (field != null && validationErrors != null) {
                                            field to validationErrors
                                        } else {
                                            null
                                        }
                                    }
                                    .toMap()
                            }

                        // When no recognised field remains, the error is reported as unknown
                        // instead of as an empty GenericError.
                        if (fieldErrors.isNullOrEmpty()) {
                            CheckInError.UnknownError
                        } else {
                            CheckInError.GenericError(fieldErrors)
                        }
                    }
                    else -> CheckInError.UnknownError
                }
                Completable.error(FailDeliveryException(checkInError))
            }
    }

    // A missing issue list yields an empty list. A DTO without id or name makes the CheckinIssue
    // constructor throw, which fails the Single.
    override fun loadCheckinIssues(point: Point): Single<List<CheckinIssue>> {
        val apiRequest = api.queryCheckinIssues(point.id)
        return apiRequest.map { response ->
            response.checkinIssues?.map { checkInIssue2 -> CheckinIssue(checkInIssue2) } ?: emptyList()
        }
    }

    // Mutates the passed order in place. History is saved by id before the version goes up, and
    // each step blocks until its Completable finishes.
    private fun bumpVersionAndSave(order: Order) {
        orderVersionHistoryProvider.saveHistory(order.id).blockingAwait()
        order.version = order.version + 1
        orderProvider.saveOrders(listOf(order), OrderListItemChange.Origin.LOCAL).blockingAwait()
    }
}
