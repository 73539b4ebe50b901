/*
 * Maps a stored ContractEntity into a DetailedContract by parsing string dates, raw Gson
 * JsonElement fields and nullable amounts. Required data throws IllegalStateException through
 * error() when absent: startedDatetime, finishedDatetime and a status that ContractStatus.fromName
 * recognises. Missing amounts default to BigDecimal.ZERO. Raw JSON fields of the wrong shape
 * become null or empty lists instead of failing. Gson elements are turned into org.json objects by
 * re-serialising them with toString, because ApiTemplate, Point and the other target types take a
 * JSONObject.
 */
package com.zenberel.delivery.model.contract.model.entity

import com.google.gson.JsonElement
import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import contracts.ContractId
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

/**
 * DateTime.parse also throws on malformed date strings, so a stored contract with a bad started or
 * finished date cannot be mapped at all.
 */
fun ContractEntity.toDetailedContract(): DetailedContract {
    return DetailedContract(
        contractId = ContractId(timeSlotContractId),
        timeSlotId = TimeSlotId(timeSlotId),
        isDropOffRequired = isDropOffRequired,
        payment = payment,
        startedDatetime = parseStartedDatetime(this),
        startPoint = parsePoint(rawStartPoint),
        finishedDatetime = finishedDatetime?.let { DateTime.parse(it) } ?: error("field 'finishedDatetime' should exist in contract"),
        finishPoint = parsePoint(rawFinishPoint),
        status = ContractStatus.fromName(status)
            ?: error("status '${status}'in Contract#${timeSlotContractId} can't be handled"),
        group = FilterGroup.fromName(group),
        maxAllowedBuyoutAmount = maxAllowedBuyoutAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        contractAbandonMethods = contractAbandonMethods,
        contractAbandonFee = contractAbandonFee ?: BigDecimal.ZERO,
        contractLateAbandonFee = contractLateAbandonFee ?: BigDecimal.ZERO,
        isChargeAbandonFeeAsLate = chargeAbandonFeeAsLate,
        abandonFeeApplyStart = abandonFeeApplyStart ?: parseStartedDatetime(this),
        baseGuaranteeAmount = baseGuaranteeAmount,
        estimatedPerMinGuaranteeAmount = estimatedPerMinuteGuaranteeAmount,
        estimatedTotalGuaranteeAmount = estimatedTotalGuaranteeAmount,
        passedPerMinGuaranteeAmount = passedPerMinuteGuaranteeAmount,
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        note = note,
        vehicleTypeId = vehicleTypeId,
        emptyRouteTitle = emptyRouteTitle,
        emptyRouteSubtitle = emptyRouteSubtitle,
        emptyRouteDescription = emptyRouteDescription,
        timeSlotMode = timeslotMode,
        isByZonesModeEnabled = isCompositePaymentEnabled,
        guaranteedAmount = guaranteedAmount,
        guaranteedAmountPerMinute = guaranteedAmountPerMinute,
        manualAssignOrders = manualAssignOrders,
        startPointArrivalInfo = startPointArrivalInfo,
        isReturnToStartPointSupposed = isReturnToStartPointSupposed,
        isManualOrdersSelectionAllowed = isManualOrdersSelectionAllowed,
        isNewTimeslotTariff = isNewTimeslotTariff,
        totalCourierPayment = totalCourierPayment,
        isTotalCourierPaymentApproximate = isTotalCourierPaymentApproximate,
        payoutDetails = payoutDetails,
        payoutDistributions = payoutDistributions,
        payoutDistributionDate = if (rawPayoutDistributionDate.isJsonObject) {
            // Gson's toString emits JSON text, which org.json re-parses into an equivalent
            // JSONObject.
            DetailedContract.PayoutDistributionData(JSONObject(rawPayoutDistributionDate.toString()))
        } else {
            null
        },
        paymentRows = if (rawPaymentDetailsRows.isJsonArray) {
            // Each array element must itself be an object, since asJsonObject throws
            // IllegalStateException for any other element type.
            rawPaymentDetailsRows.asJsonArray.map {
                PaymentDetailRow(it.asJsonObject)
            }
        } else {
            emptyList()
        },
        shortTariffDetails = if (rawShortTariffDetails.isJsonObject) {
            // Unlike goOnlineNotificationTitle below, this passes the Gson object to ApiTemplate
            // directly without a JSONObject round trip.
            ApiTemplate(rawShortTariffDetails.asJsonObject)
        } else {
            null
        },
        fullTariffDetails = if (rawFullTariffDetails.isJsonArray) {
            rawFullTariffDetails.asJsonArray.map { ApiTemplate(it.asJsonObject) }
        } else {
            emptyList()
        },
        similarTimeSlots = if (rawSimilarTimeSlots.isJsonArray) {
            // Each element is re-serialised to text and re-parsed, so SimilarTimeslot always
            // receives an org.json JSONObject.
            rawSimilarTimeSlots.asJsonArray.map { SimilarTimeslot(JSONObject(it.toString())) }
        } else {
            emptyList()
        },
        isBookable = bookable,
        tagCodes = if (rawTagCodes.isJsonArray) {
            rawTagCodes.asJsonArray.map { it.asString }
        } else {
            emptyList()
        },
        isNeedOnlyStartedGeoKeypoint = isNeedOnlyStartedGeoKeypoint,
        isConfirmationEnabled = isConfirmationEnabled,
        confirmationPeriodStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = confirmationState,
        isOnlineModeEnabled = isOnlineModeEnabled,
        goOnlineNotificationTitle = if (goOnlineNotificationTitle.isJsonObject) ApiTemplate(JSONObject(goOnlineNotificationTitle.asJsonObject.toString())) else null,
        onlineTimeInfo = if (onlineTimeInfo.isJsonObject) ApiTemplate(JSONObject(onlineTimeInfo.asJsonObject.toString())) else null,
        canStartPointExecutionInAnyOrder = canStartPointExecutionInAnyOrder
    )
}

/**
 * This is shared by startedDatetime and the abandonFeeApplyStart fallback. A contract without
 * abandonFeeApplyStart therefore starts the fee at its start time, and both calls throw if
 * startedDatetime is null.
 */
private fun parseStartedDatetime(entity: ContractEntity): DateTime {
    return entity.startedDatetime?.let { DateTime.parse(it) } ?: error("field 'startedDatetime' should exist in contract")
}

/**
 * JsonNull, primitives and arrays all yield null instead of throwing, so a missing start or finish
 * point stays optional.
 */
private fun parsePoint(element: JsonElement): Point? {
    return if (element.isJsonObject) {
        Point.fromJson(JSONObject(element.toString()))
    } else {
        null
    }
}
