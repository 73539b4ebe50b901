/*
 * Holds one timeslot as it arrives in JSON. Gson fills these fields by their serialized names, and
 * a field whose key is missing keeps its initializer: null, false, or 0 for the vehicle type.
 * Money amounts and date-times stay as strings, and several parts stay as raw JsonElement trees,
 * so nothing here parses or validates them. toTimeslot in TimeslotDtoMapper does that work, throws
 * when the id or times are missing, and fills defaults. equals and hashCode walk the same fields
 * in the same order, and toString prints them under its own labels.
 */
package com.zenberel.delivery.model.contract.model.dto

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.zenberel.delivery.model.timeslots.local.TimeslotMode

import com.google.gson.annotations.SerializedName

/**
 * @property timeSlotId id of the timeslot
 * @property startDatetime start DateTime of the timeslot
 * @property finishDatetime finish DateTime of the timeslot
 * @property guaranteeAmountPerMinute how much paid for each minute
 * @property vehicleTypeId id of the vehicle type of the timeslot
 * @property uiComponents templates for the short and full details of the timeslot
 * @property totalCourierPaymentAmount total amount of courier payment
 * @property isBookable shows if timeslot can be reserved for courier
 * @property tagCodes tags for timeslot
 * @property timeSlotModeLocalName localized timeslotMode name
 */
class TimeslotDto {
    /**
     * Nullable here, but toTimeslot treats a null id as an error and throws IllegalStateException,
     * so a payload without time_slot_id cannot be mapped at all.
     */
    @SerializedName("time_slot_id")
    val timeSlotId: Long? = null

    /**
     * Kept as the raw string. toTimeslot parses it with Joda DateTime.parse and throws
     * IllegalStateException if it is null, while a string in an unreadable format makes the parse
     * itself throw.
     */
    @SerializedName("start_datetime")
    val startDatetime: String? = null

    /**
     * Handled like startDatetime: toTimeslot requires it and parses it with DateTime.parse.
     */
    @SerializedName("finish_datetime")
    val finishDatetime: String? = null

    /**
     * Amounts arrive as decimal strings and become BigDecimal only in toTimeslot, so a value such
     * as "12.50" keeps its exact scale instead of passing through a floating-point type. A null
     * here and in the next two fields stays null.
     */
    @SerializedName("guaranteed_amount")
    val guaranteedAmount: String? = null

    @SerializedName("guarantee_amount_per_minute")
    val guaranteeAmountPerMinute: String? = null

    @SerializedName("max_allowed_buyout_amount")
    val maxAllowedBuyoutAmount: String? = null

    /**
     * Primitive booleans default to false, so a payload without is_booked reads as not booked
     * rather than unknown; the same holds for every plain Boolean field below.
     */
    @SerializedName("is_booked")
    val isBooked = false

    @SerializedName("are_buyout_orders_allowed")
    val areBuyoutOrdersAllowed = false

    @SerializedName("need_only_started_geo_keypoint")
    val needOnlyStartedGeoKeypoint = false

    /**
     * Unlike the guaranteed amounts, toTimeslot turns a null abandon fee into BigDecimal.ZERO, so
     * the domain value is never null. contractLateAbandonFee below follows the same rule.
     */
    @SerializedName("contract_abandon_fee")
    val contractAbandonFee: String? = null

    /**
     * toTimeslot parses this with DateTime.parse only when it is present, and a null passes
     * through to the domain object as null.
     */
    @SerializedName("abandon_fee_apply_begin_datetime")
    val abandonFeeApplyBeginDatetime: String? = null

    @SerializedName("contract_late_abandon_fee")
    val contractLateAbandonFee: String? = null

    /**
     * The JSON key has no "is" prefix; only the Kotlin name adds it. Renaming the property leaves
     * parsing unchanged, but changing the SerializedName value does not.
     */
    @SerializedName("charge_abandon_fee_as_late")
    val isChargeAbandonFeeAsLate = false

    @SerializedName("notes_for_courier")
    val notesForCourier: String? = null

    /**
     * Gson deserializes this straight into the TimeslotMode enum, and toTimeslot substitutes
     * TimeslotMode.REGULAR when it is null.
     */
    @SerializedName("time_slot_mode")
    val timeSlotMode: TimeslotMode? = null

    @SerializedName("time_slot_mode_local_name")
    val timeSlotModeLocalName: String? = null

    @SerializedName("mark_notes_for_courier")
    val isMarkNotesForCourier = false

    /**
     * Left as a raw JsonElement because toTimeslot uses only an array. It converts each element
     * through its JSON text into an org.json JSONObject for SimilarTimeslot, and any other shape,
     * including null, yields an empty list.
     */
    @SerializedName("similar_time_slots")
    val similarTimeSlots: JsonElement? = null

    /**
     * Kept as a string and resolved in toTimeslot through FilterGroup.fromName. A null key falls
     * back to FilterGroup.SHARED, and so would a null result from fromName.
     */
    @SerializedName("filter_group")
    val filterGroup: String? = null

    /**
     * toTimeslot turns null into an empty list, so the domain side never sees null.
     */
    @SerializedName("started_geo_keypoint_ids")
    val startedGeoKeypointIds: List<Long>? = null

    @SerializedName("is_geo_restricted_time_slot")
    val isGeoRestrictedTimeSlot = false

    /**
     * A non-null Long that defaults to 0, so a missing key cannot be told apart from an explicit
     * 0. toTimeslot copies it unchanged.
     */
    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Long = 0

    /**
     * Holds two template trees; UiComponents describes the shapes toTimeslot accepts.
     */
    @SerializedName("ui_components")
    val uiComponents: UiComponents? = null

    /**
     * toTimeslot maps a null here to BigDecimal.ZERO rather than leaving it null.
     */
    @SerializedName("total_courier_payment_amount")
    val totalCourierPaymentAmount: String? = null

    @SerializedName("is_total_courier_payment_amount_approximate")
    val isTotalCourierPaymentAmountApproximate = false

    /**
     * Only the presence of the key matters: toTimeslot sets isPayedByCampaign to timeSlotTariff !=
     * null. Tariff declares no fields, so its JSON contents are dropped during parsing.
     */
    @SerializedName("time_slot_tariff")
    val timeSlotTariff: Tariff? = null

    @SerializedName("rules_title")
    val rulesTitle: String? = null

    @SerializedName("rules_url")
    val rulesUrl: String? = null

    /**
     * toString labels this field and the next two as emptyRouteTitle, emptyRouteSubtitle and
     * emptyRouteDescription.
     */
    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("is_return_to_start_point_supposed")
    val isReturnToStartPointSupposed = false

    @SerializedName("is_manual_orders_selection_allowed")
    val isManualOrdersSelectionAllowed = false

    @SerializedName("is_bookable")
    val isBookable = false

    /**
     * Expected as an array of strings. toTimeslot reads each element with asString into
     * rawTagCodes and yields an empty list for any other shape.
     */
    @SerializedName("tag_codes")
    val tagCodes: JsonElement? = null

    /**
     * Boxed so that an absent key stays null rather than false; toTimeslot then collapses null to
     * false.
     */
    @SerializedName("is_confirmation_enabled")
    val isConfirmationEnabled: Boolean? = null

    /**
     * A number of hours before the contract start. toTimeslot passes it to Timeslot unchanged,
     * null included, and does the same with the end value below.
     */
    @SerializedName("confirmation_period_start_before_contract_start_hours")
    val confirmationPeriodStartBeforeContractStartHours: Int? = null

    @SerializedName("confirmation_period_end_before_contract_start_hours")
    val confirmationPeriodEndBeforeContractStartHours: Int? = null

    @Keep
    class Tariff

    /**
     * toTimeslot accepts shortDetails only as a JSON object, which gives one ApiTemplate, and
     * fullDetails only as an array, which gives one ApiTemplate per element. Any other shape
     * yields null or an empty list respectively.
     */
    class UiComponents {
        @SerializedName("short_details")
        val shortDetails: JsonElement? = null

        @SerializedName("full_details")
        val fullDetails: JsonElement? = null
    }

    /**
     * Compares every serialized field in declaration order and returns false at the first
     * difference. JsonElement fields compare by their parsed JSON content, while the nested
     * UiComponents and Tariff values use the equality they inherit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimeslotDto) {
            return false
        }
        if (timeSlotId != other.timeSlotId) {
            return false
        }
        if (startDatetime != other.startDatetime) {
            return false
        }
        if (finishDatetime != other.finishDatetime) {
            return false
        }
        if (guaranteedAmount != other.guaranteedAmount) {
            return false
        }
        if (guaranteeAmountPerMinute != other.guaranteeAmountPerMinute) {
            return false
        }
        if (maxAllowedBuyoutAmount != other.maxAllowedBuyoutAmount) {
            return false
        }
        if (isBooked != other.isBooked) {
            return false
        }
        if (areBuyoutOrdersAllowed != other.areBuyoutOrdersAllowed) {
            return false
        }
        if (needOnlyStartedGeoKeypoint != other.needOnlyStartedGeoKeypoint) {
            return false
        }
        if (contractAbandonFee != other.contractAbandonFee) {
            return false
        }
        if (abandonFeeApplyBeginDatetime != other.abandonFeeApplyBeginDatetime) {
            return false
        }
        if (contractLateAbandonFee != other.contractLateAbandonFee) {
            return false
        }
        if (isChargeAbandonFeeAsLate != other.isChargeAbandonFeeAsLate) {
            return false
        }
        if (notesForCourier != other.notesForCourier) {
            return false
        }
        if (timeSlotMode != other.timeSlotMode) {
            return false
        }
        if (timeSlotModeLocalName != other.timeSlotModeLocalName) {
            return false
        }
        if (isMarkNotesForCourier != other.isMarkNotesForCourier) {
            return false
        }
        if (similarTimeSlots != other.similarTimeSlots) {
            return false
        }
        if (filterGroup != other.filterGroup) {
            return false
        }
        if (startedGeoKeypointIds != other.startedGeoKeypointIds) {
            return false
        }
        if (isGeoRestrictedTimeSlot != other.isGeoRestrictedTimeSlot) {
            return false
        }
        if (vehicleTypeId != other.vehicleTypeId) {
            return false
        }
        if (uiComponents != other.uiComponents) {
            return false
        }
        if (totalCourierPaymentAmount != other.totalCourierPaymentAmount) {
            return false
        }
        if (isTotalCourierPaymentAmountApproximate != other.isTotalCourierPaymentAmountApproximate) {
            return false
        }
        if (timeSlotTariff != other.timeSlotTariff) {
            return false
        }
        if (rulesTitle != other.rulesTitle) {
            return false
        }
        if (rulesUrl != other.rulesUrl) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (isReturnToStartPointSupposed != other.isReturnToStartPointSupposed) {
            return false
        }
        if (isManualOrdersSelectionAllowed != other.isManualOrdersSelectionAllowed) {
            return false
        }
        if (isBookable != other.isBookable) {
            return false
        }
        if (tagCodes != other.tagCodes) {
            return false
        }
        if (isConfirmationEnabled != other.isConfirmationEnabled) {
            return false
        }
        if (confirmationPeriodStartBeforeContractStartHours !=
            other.confirmationPeriodStartBeforeContractStartHours
        ) {
            return false
        }
        return confirmationPeriodEndBeforeContractStartHours ==
                other.confirmationPeriodEndBeforeContractStartHours
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, using 0 for null
     * and 1 or 0 for booleans, so equal objects get equal hashes. For example, timeSlotId 5
     * followed by a null startDatetime gives 5 * 31 + 0 = 155 after the second step; Int overflow
     * in later steps simply wraps.
     */
    override fun hashCode(): Int {
        var result = timeSlotId?.hashCode() ?: 0
        result = 31 * result + (startDatetime?.hashCode() ?: 0)
        result = 31 * result + (finishDatetime?.hashCode() ?: 0)
        result = 31 * result + (guaranteedAmount?.hashCode() ?: 0)
        result = 31 * result + (guaranteeAmountPerMinute?.hashCode() ?: 0)
        result = 31 * result + (maxAllowedBuyoutAmount?.hashCode() ?: 0)
        result = 31 * result + (if (isBooked) 1 else 0)
        result = 31 * result + (if (areBuyoutOrdersAllowed) 1 else 0)
        result = 31 * result + (if (needOnlyStartedGeoKeypoint) 1 else 0)
        result = 31 * result + (contractAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (abandonFeeApplyBeginDatetime?.hashCode() ?: 0)
        result = 31 * result + (contractLateAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (if (isChargeAbandonFeeAsLate) 1 else 0)
        result = 31 * result + (notesForCourier?.hashCode() ?: 0)
        result = 31 * result + (timeSlotMode?.hashCode() ?: 0)
        result = 31 * result + (timeSlotModeLocalName?.hashCode() ?: 0)
        result = 31 * result + (if (isMarkNotesForCourier) 1 else 0)
        result = 31 * result + (similarTimeSlots?.hashCode() ?: 0)
        result = 31 * result + (filterGroup?.hashCode() ?: 0)
        result = 31 * result + (startedGeoKeypointIds?.hashCode() ?: 0)
        result = 31 * result + (if (isGeoRestrictedTimeSlot) 1 else 0)
        // vehicleTypeId is a non-null Long, so its hashCode is used directly, with no null
        // fallback.
        result = 31 * result + vehicleTypeId.hashCode()
        result = 31 * result + (uiComponents?.hashCode() ?: 0)
        result = 31 * result + (totalCourierPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (if (isTotalCourierPaymentAmountApproximate) 1 else 0)
        result = 31 * result + (timeSlotTariff?.hashCode() ?: 0)
        result = 31 * result + (rulesTitle?.hashCode() ?: 0)
        result = 31 * result + (rulesUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (isReturnToStartPointSupposed) 1 else 0)
        result = 31 * result + (if (isManualOrdersSelectionAllowed) 1 else 0)
        result = 31 * result + (if (isBookable) 1 else 0)
        result = 31 * result + (tagCodes?.hashCode() ?: 0)
        result = 31 * result + (isConfirmationEnabled?.hashCode() ?: 0)
        result = 31 * result + (confirmationPeriodStartBeforeContractStartHours?.hashCode() ?: 0)
        result = 31 * result + (confirmationPeriodEndBeforeContractStartHours?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from both the property names and the JSON keys (id, note, group, tariff
     * and others), so read the output by these labels, not by the keys.
     */
    override fun toString(): String {
        return "TimeslotDto(" +
                "id=$timeSlotId, " +
                "startDateTime=$startDatetime, " +
                "finishDateTime=$finishDatetime, " +
                "guaranteedAmount=$guaranteedAmount, " +
                "guaranteeAmountPerMinute=$guaranteeAmountPerMinute, " +
                "maxAllowedBuyoutAmount=$maxAllowedBuyoutAmount, " +
                "isBooked=$isBooked, " +
                "isBuyoutOrdersAllowed=$areBuyoutOrdersAllowed, " +
                "isNeedOnlyStartedGeoKeypoint=$needOnlyStartedGeoKeypoint, " +
                "contractAbandonFee=$contractAbandonFee, " +
                "contractAbandonFeeApplyDateTime=$abandonFeeApplyBeginDatetime, " +
                "contractLateAbandonFee=$contractLateAbandonFee, " +
                "isChargeAbandonFeeAsLate=$isChargeAbandonFeeAsLate, " +
                "note=$notesForCourier, " +
                "timeslotMode=$timeSlotMode, " +
                "timeslotModeLocalName=$timeSlotModeLocalName, " +
                "isImportantNote=$isMarkNotesForCourier, " +
                "similarTimeSlots=$similarTimeSlots, " +
                "group=$filterGroup, " +
                "startKeyPointIds=$startedGeoKeypointIds, " +
                "isGeoRestricted=$isGeoRestrictedTimeSlot, " +
                "vehicleTypeId=$vehicleTypeId, " +
                "components=$uiComponents, " +
                "totalCourierPayment=$totalCourierPaymentAmount, " +
                "isTotalCourierPaymentApproximate=$isTotalCourierPaymentAmountApproximate, " +
                "tariff=$timeSlotTariff, " +
                "rulesTitle=$rulesTitle, " +
                "rulesUrl=$rulesUrl, " +
                "emptyRouteTitle=$title, " +
                "emptyRouteSubtitle=$subtitle, " +
                "emptyRouteDescription=$description, " +
                "isReturnToStartPointSupposed=$isReturnToStartPointSupposed, " +
                "isManualOrdersSelectionAllowed=$isManualOrdersSelectionAllowed, " +
                "isBookable=$isBookable, " +
                "rawTagCodes=$tagCodes, " +
                "isConfirmationEnabled=$isConfirmationEnabled, " +
                "confirmationPeriodStartBeforeContractStartHours=$confirmationPeriodStartBeforeContractStartHours, " +
                "confirmationPeriodEndBeforeContractStartHours=$confirmationPeriodEndBeforeContractStartHours" +
                ")"
    }
}
