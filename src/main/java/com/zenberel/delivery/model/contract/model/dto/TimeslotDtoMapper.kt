/*
 * Converts the Gson-parsed TimeslotDto into the domain Timeslot in one pass. It turns decimal
 * strings into BigDecimal, ISO-style strings into Joda DateTime, and raw JSON trees into lists or
 * templates. A missing required value throws IllegalStateException, while most other nulls get a
 * default such as zero, false, an empty list or a fallback enum.
 */
package com.zenberel.delivery.model.contract.model.dto

import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode

import java.math.BigDecimal

import org.joda.time.DateTime
import org.json.JSONObject

import ru.mibetec.base.model.templates.local.ApiTemplate

/**
 * Only id, startDateTime and finishDateTime are required. A malformed number or date string throws
 * from BigDecimal or DateTime.parse instead of being defaulted, so one bad field fails the whole
 * conversion.
 */
fun TimeslotDto.toTimeslot(): Timeslot {
    // Worked cases: contractAbandonFee "7.5" gives BigDecimal 7.5 and null gives ZERO, whereas a
    // null guaranteedAmount stays null. A similarTimeSlots value sent as an object rather than an
    // array gives an empty list. A fullDetails array with an element that is not an object makes
    // asJsonObject throw.
    return Timeslot(
        id = timeSlotId ?: throw IllegalStateException("field 'id' should exist"),
        startDateTime = startDatetime?.let { DateTime.parse(it) }
            ?: throw IllegalStateException("field 'startDateTime' should exist"),
        finishDateTime = finishDatetime?.let { DateTime.parse(it) }
            ?: throw IllegalStateException("field 'finishDateTime' should exist"),
        guaranteedAmount = guaranteedAmount?.let { BigDecimal(it) },
        guaranteeAmountPerMinute = guaranteeAmountPerMinute?.let { BigDecimal(it) },
        maxAllowedBuyoutAmount = maxAllowedBuyoutAmount?.let { BigDecimal(it) },
        isBooked = isBooked,
        areBuyoutOrdersAllowed = areBuyoutOrdersAllowed,
        needOnlyStartedGeoKeypoint = needOnlyStartedGeoKeypoint,
        contractAbandonFee = if (contractAbandonFee != null) BigDecimal(contractAbandonFee) else BigDecimal.ZERO,
        abandonFeeApplyBeginDatetime = if (abandonFeeApplyBeginDatetime != null) DateTime.parse(abandonFeeApplyBeginDatetime) else null,
        contractLateAbandonFee = if (contractLateAbandonFee != null) BigDecimal(contractLateAbandonFee) else BigDecimal.ZERO,
        isChargeAbandonFeeAsLate = isChargeAbandonFeeAsLate,
        notesForCourier = notesForCourier,
        isReturnToStartPointSupposed = false,
        timeSlotMode = timeSlotMode ?: TimeslotMode.REGULAR,
        timeSlotModeLocalName = timeSlotModeLocalName,
        isMarkNotesForCourier = isMarkNotesForCourier,
        similarTimeSlots = if (similarTimeSlots?.isJsonArray == true) similarTimeSlots!!.asJsonArray
            .map { SimilarTimeslot(JSONObject(it.toString())) } else emptyList(),
        filterGroup = filterGroup?.let { FilterGroup.fromName(it) } ?: FilterGroup.SHARED,
        startedGeoKeypointIds = startedGeoKeypointIds ?: emptyList(),
        isGeoRestricted = isGeoRestrictedTimeSlot,
        vehicleTypeId = vehicleTypeId,
        shortDetails = if (uiComponents?.shortDetails?.isJsonObject == true) ApiTemplate(uiComponents!!.shortDetails!!.asJsonObject) else null,
        fullDetails = if (uiComponents?.fullDetails?.isJsonArray == true) uiComponents!!.fullDetails!!.asJsonArray
            .map { ApiTemplate(it.asJsonObject) } else emptyList(),
        totalCourierPaymentAmount = totalCourierPaymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        isCourierPaymentApproximate = isTotalCourierPaymentAmountApproximate,
        isPayedByCampaign = timeSlotTariff != null,
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        isBookable = isBookable,
        rawTagCodes = if (tagCodes?.isJsonArray == true) tagCodes!!.asJsonArray.map { it.asString } else emptyList(),
        isConfirmationEnabled = isConfirmationEnabled ?: false,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours
    )
}
