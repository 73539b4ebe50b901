/*
 * Holds one contract as Gson reads it from JSON. Each property maps to a snake_case key through
 * SerializedName, and a key missing from the payload leaves the property at its declared default.
 * Nested StartPointArrivalInfo and UiComponents carry sub-objects, while the start point, the
 * finish point and some UI parts stay as raw JsonElement trees. equals, hashCode and toString give
 * value semantics over the top-level properties. The nested classes declare none of the three, so
 * they keep reference equality.
 */
package app.route

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Plain holder for a contract payload. equals, hashCode and toString each walk the same 26
 * properties, so a property added to one must be added to all three. Otherwise equal instances
 * could hash differently.
 */
class ContractDto {

    /**
     * Nullable like most properties here, so a payload that omits the id yields null, and equals
     * treats two null ids as matching.
     */
    @SerializedName("time_slot_contract_id")
    val timeSlotContractId: Long? = null

    @SerializedName("time_slot_id")
    val timeSlotId: Long? = null

    /**
     * Non-nullable with a false default. The class has a no-arg constructor, so Gson starts from
     * false and a missing key keeps false, while the nullable flags below stay null instead.
     */
    @SerializedName("is_drop_off_required")
    val isDropOffRequired: Boolean = false

    /**
     * Kept as raw text with no parsing here, so equals compares characters: the same instant
     * written in two formats makes two contracts unequal.
     */
    @SerializedName("started_datetime")
    val startedDatetime: String? = null

    /**
     * Amounts are Strings, compared and hashed as text, so "100" and "100.00" differ.
     */
    @SerializedName("courier_payment_amount")
    val courierPaymentAmount: String? = null

    /**
     * Left as an untyped Gson tree, so its shape is not checked when parsed. equals uses the
     * JsonElement's own equals.
     */
    @SerializedName("start_point")
    val startPoint: JsonElement? = null

    @SerializedName("finished_datetime")
    val finishedDatetime: String? = null

    @SerializedName("finish_point")
    val finishPoint: JsonElement? = null

    @SerializedName("status")
    val status: String? = null

    /**
     * List equality is element-wise and ordered, so the same points in another order make two
     * contracts unequal.
     */
    @SerializedName("route_points")
    val routePoints: List<RoutePointDto>? = null

    @SerializedName("orders")
    val orders: List<OrderDto>? = null

    @SerializedName("contract_abandon_fee")
    val contractAbandonFee: String? = null

    @SerializedName("contract_late_abandon_fee")
    val contractLateAbandonFee: String? = null

    @SerializedName("charge_abandon_fee_as_late")
    val chargeAbandonFeeAsLate: Boolean? = null

    @SerializedName("is_contract_payment_composite")
    val isContractPaymentComposite: Boolean? = null

    @SerializedName("base_guarantee_amount")
    val baseGuaranteeAmount: String? = null

    @SerializedName("estimated_per_minute_guarantee_amount")
    val estimatedPerMinuteGuaranteeAmount: String? = null

    @SerializedName("estimated_total_guarantee_amount")
    val estimatedTotalGuaranteeAmount: String? = null

    @SerializedName("passed_per_minute_guarantee_amount")
    val passedPerMinuteGuaranteeAmount: String? = null

    /**
     * StartPointArrivalInfo declares no equals, so ContractDto.equals matches this property only
     * when both sides hold the same instance or both are null. Two separate parses of identical
     * JSON compare unequal here.
     */
    @SerializedName("contract_start_point_arrival_info")
    val contractStartPointArrivalInfo: StartPointArrivalInfo? = null

    @SerializedName("confirmation_state")
    val confirmationState: String? = null

    /**
     * Ordered list of plain strings: equal only with the same methods in the same order.
     */
    @SerializedName("contract_abandon_methods")
    val contractAbandonMethods: List<String>? = null

    @SerializedName("is_online_switcher_visibility_enabled")
    val isOnlineSwitcherVisibilityEnabled: Boolean? = null

    @SerializedName("can_start_point_execution_in_any_order")
    val canStartPointExecutionInAnyOrder: Boolean? = null

    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int? = null

    /**
     * Same rule as contractStartPointArrivalInfo: UiComponents has no equals, so this property
     * compares by instance.
     */
    @SerializedName("ui_components")
    val uiComponents: UiComponents? = null

    /**
     * Inherits equals, hashCode and toString from Any, so ContractDto.toString prints it as class
     * name plus a hex hash rather than its fields.
     */
    class StartPointArrivalInfo {

        @SerializedName("address")
        val address: String? = null

        @SerializedName("latitude")
        val latitude: Double? = null

        @SerializedName("longitude")
        val longitude: Double? = null

        @SerializedName("subway_line_color")
        val subwayLineColor: String? = null

        @SerializedName("has_courier_returned")
        val hasCourierReturned: Boolean? = null

        @SerializedName("expected_arrival_datetime")
        val expectedArrivalDatetime: String? = null
    }

    /**
     * Like StartPointArrivalInfo, this class and its two nested classes inherit identity-based
     * equals and toString from Any.
     */
    class UiComponents {

        @SerializedName("payout_distribution")
        val payoutDistribution: JsonElement? = null

        @SerializedName("payment_details")
        val paymentDetails: JsonElement? = null

        @SerializedName("local_zone_go_online_notification")
        val localZoneGoOnlineNotification: LocalZoneGoOnlineNotification? = null

        @SerializedName("online_time_info")
        val onlineTimeInfo: OnlineTimeInfo? = null

        /**
         * Its title stays a JsonElement, so whether it is a string or an object is left to the
         * reader of this value.
         */
        class LocalZoneGoOnlineNotification {

            @SerializedName("title")
            val title: JsonElement? = null
        }

        class OnlineTimeInfo {

            @SerializedName("title")
            val title: JsonElement? = null
        }
    }

    /**
     * Walks the properties in declaration order and returns false at the first mismatch. The
     * identity check skips the walk for self-comparison, and the is check also rejects null. Each
     * property is compared with ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractDto) return false
        if (timeSlotContractId != other.timeSlotContractId) return false
        if (timeSlotId != other.timeSlotId) return false
        if (isDropOffRequired != other.isDropOffRequired) return false
        if (startedDatetime != other.startedDatetime) return false
        if (courierPaymentAmount != other.courierPaymentAmount) return false
        if (startPoint != other.startPoint) return false
        if (finishedDatetime != other.finishedDatetime) return false
        if (finishPoint != other.finishPoint) return false
        if (status != other.status) return false
        if (routePoints != other.routePoints) return false
        if (orders != other.orders) return false
        if (contractAbandonFee != other.contractAbandonFee) return false
        if (contractLateAbandonFee != other.contractLateAbandonFee) return false
        if (chargeAbandonFeeAsLate != other.chargeAbandonFeeAsLate) return false
        if (isContractPaymentComposite != other.isContractPaymentComposite) return false
        if (baseGuaranteeAmount != other.baseGuaranteeAmount) return false
        if (estimatedPerMinuteGuaranteeAmount != other.estimatedPerMinuteGuaranteeAmount) return false
        if (estimatedTotalGuaranteeAmount != other.estimatedTotalGuaranteeAmount) return false
        if (passedPerMinuteGuaranteeAmount != other.passedPerMinuteGuaranteeAmount) return false
        if (contractStartPointArrivalInfo != other.contractStartPointArrivalInfo) return false
        if (confirmationState != other.confirmationState) return false
        if (contractAbandonMethods != other.contractAbandonMethods) return false
        if (isOnlineSwitcherVisibilityEnabled != other.isOnlineSwitcherVisibilityEnabled) return false
        if (canStartPointExecutionInAnyOrder != other.canStartPointExecutionInAnyOrder) return false
        if (completedOrdersCount != other.completedOrdersCount) return false
        if (uiComponents != other.uiComponents) return false
        return true
    }

    /**
     * Each step computes result * 31 + propertyHash, counting null as 0 and letting Int overflow
     * wrap. For example, timeSlotContractId 1 and timeSlotId 2 give 1 * 31 + 2 = 33 after the
     * second step. startPoint and finishPoint may be null too and then count as 0.
     */
    override fun hashCode(): Int {
        var result = timeSlotContractId?.hashCode() ?: 0
        result = result * 31 + (timeSlotId?.hashCode() ?: 0)
        // The non-null Boolean adds 1 or 0, while the nullable Booleans further down go through
        // Boolean.hashCode and add 1231 for true, 1237 for false, or 0 for null.
        result = result * 31 + (if (isDropOffRequired) 1 else 0)
        result = result * 31 + (startedDatetime?.hashCode() ?: 0)
        result = result * 31 + (courierPaymentAmount?.hashCode() ?: 0)
        // start and finish points may be absent, like the other properties
        result = result * 31 + (startPoint?.hashCode() ?: 0)
        result = result * 31 + (finishedDatetime?.hashCode() ?: 0)
        // Like startPoint, a null finishPoint counts as 0.
        result = result * 31 + (finishPoint?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (routePoints?.hashCode() ?: 0)
        result = result * 31 + (orders?.hashCode() ?: 0)
        result = result * 31 + (contractAbandonFee?.hashCode() ?: 0)
        result = result * 31 + (contractLateAbandonFee?.hashCode() ?: 0)
        result = result * 31 + (chargeAbandonFeeAsLate?.hashCode() ?: 0)
        result = result * 31 + (isContractPaymentComposite?.hashCode() ?: 0)
        result = result * 31 + (baseGuaranteeAmount?.hashCode() ?: 0)
        result = result * 31 + (estimatedPerMinuteGuaranteeAmount?.hashCode() ?: 0)
        result = result * 31 + (estimatedTotalGuaranteeAmount?.hashCode() ?: 0)
        result = result * 31 + (passedPerMinuteGuaranteeAmount?.hashCode() ?: 0)
        result = result * 31 + (contractStartPointArrivalInfo?.hashCode() ?: 0)
        result = result * 31 + (confirmationState?.hashCode() ?: 0)
        result = result * 31 + (contractAbandonMethods?.hashCode() ?: 0)
        result = result * 31 + (isOnlineSwitcherVisibilityEnabled?.hashCode() ?: 0)
        result = result * 31 + (canStartPointExecutionInAnyOrder?.hashCode() ?: 0)
        // Adds the count as it is, since an Int hashes to its own value. A null count and a count
        // of 0 both add 0, though equals still tells them apart.
        result = result * 31 + (completedOrdersCount ?: 0)
        result = result * 31 + (uiComponents?.hashCode() ?: 0)
        return result
    }

    /**
     * Six labels differ from the property names: payment, isCompositePaymentEnabled,
     * startPointArrivalInfo, abandonMethods, isOnlineModeEnabled and components. A log search by
     * property name misses these six. Lists and JsonElement trees print through their own
     * toString.
     */
    override fun toString(): String =
        StringBuilder("ContractDto(")
            .append("timeSlotContractId=$timeSlotContractId, ")
            .append("timeSlotId=$timeSlotId, ")
            .append("isDropOffRequired=$isDropOffRequired, ")
            .append("startedDatetime=$startedDatetime, ")
            .append("payment=$courierPaymentAmount, ")
            .append("startPoint=$startPoint, ")
            .append("finishedDatetime=$finishedDatetime, ")
            .append("finishPoint=$finishPoint, ")
            .append("status=$status, ")
            .append("routePoints=$routePoints, ")
            .append("orders=$orders, ")
            .append("contractAbandonFee=$contractAbandonFee, ")
            .append("contractLateAbandonFee=$contractLateAbandonFee, ")
            .append("chargeAbandonFeeAsLate=$chargeAbandonFeeAsLate, ")
            .append("isCompositePaymentEnabled=$isContractPaymentComposite, ")
            .append("baseGuaranteeAmount=$baseGuaranteeAmount, ")
            .append("estimatedPerMinuteGuaranteeAmount=$estimatedPerMinuteGuaranteeAmount, ")
            .append("estimatedTotalGuaranteeAmount=$estimatedTotalGuaranteeAmount, ")
            .append("passedPerMinuteGuaranteeAmount=$passedPerMinuteGuaranteeAmount, ")
            .append("startPointArrivalInfo=$contractStartPointArrivalInfo, ")
            .append("confirmationState=$confirmationState, ")
            .append("abandonMethods=$contractAbandonMethods, ")
            .append("isOnlineModeEnabled=$isOnlineSwitcherVisibilityEnabled, ")
            .append("canStartPointExecutionInAnyOrder=$canStartPointExecutionInAnyOrder, ")
            .append("completedOrdersCount=$completedOrdersCount, ")
            .append("components=$uiComponents)")
            .toString()
}
