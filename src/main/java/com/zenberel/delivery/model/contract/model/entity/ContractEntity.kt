/*
 * Builds one courier contract by merging a server contract with its timeslot into a single value
 * object. The companion create reads a ContractDto and a TimeslotDto, fills defaults for absent
 * values and fails only when a contract or timeslot id is missing. It then fills the two mutable
 * lists from the contract's orders and route points. equals, hashCode and toString all cover the
 * constructor properties and skip those two lists. Server JSON that is only passed through is kept
 * as Gson trees instead of being parsed into typed fields.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.route.ContractDto
import app.route.ContractServerResponseDto
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import order.ManualAssignOrder
import org.joda.time.DateTime
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import java.math.BigDecimal

/**
 * Several constructor properties are var and take part in equals and hashCode, so changing one of
 * them changes the hash. An instance that is changed while stored in a HashSet or used as a
 * HashMap key can no longer be found there.
 */
class ContractEntity(
    val timeSlotContractId: Long,
    val timeSlotId: Long,
    var isDropOffRequired: Boolean,
    val payment: BigDecimal,
    var startedDatetime: String?,
    val rawStartPoint: JsonElement,
    var finishedDatetime: String?,
    val rawFinishPoint: JsonElement,
    val status: String,
    val group: String,
    var maxAllowedBuyoutAmount: String?,
    var contractAbandonFee: BigDecimal?,
    var contractLateAbandonFee: BigDecimal?,
    var chargeAbandonFeeAsLate: Boolean,
    val abandonFeeApplyStart: DateTime?,
    val contractAbandonMethods: List<AbandonMethod>,
    val baseGuaranteeAmount: BigDecimal,
    val estimatedPerMinuteGuaranteeAmount: BigDecimal,
    val estimatedTotalGuaranteeAmount: BigDecimal,
    val passedPerMinuteGuaranteeAmount: BigDecimal,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val note: String?,
    val vehicleTypeId: Long,
    val emptyRouteTitle: String?,
    val emptyRouteSubtitle: String?,
    val emptyRouteDescription: String?,
    val timeslotMode: TimeslotMode,
    val isCompositePaymentEnabled: Boolean,
    val guaranteedAmount: BigDecimal?,
    val guaranteedAmountPerMinute: BigDecimal?,
    val manualAssignOrders: List<ManualAssignOrder>,
    val startPointArrivalInfo: StartPointArrivalInfo?,
    val isReturnToStartPointSupposed: Boolean,
    val isManualOrdersSelectionAllowed: Boolean,
    val isNewTimeslotTariff: Boolean,
    val totalCourierPayment: BigDecimal,
    val isTotalCourierPaymentApproximate: Boolean,
    val rawPayoutDistributionDate: JsonElement,
    val rawPaymentDetailsRows: JsonElement,
    val rawShortTariffDetails: JsonElement,
    val rawFullTariffDetails: JsonElement,
    val rawSimilarTimeSlots: JsonElement,
    val bookable: Boolean,
    val rawTagCodes: JsonElement,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: ContractConfirmationState,
    val isOnlineModeEnabled: Boolean,
    val goOnlineNotificationTitle: JsonElement,
    val onlineTimeInfo: JsonElement,
    val canStartPointExecutionInAnyOrder: Boolean,
) {
    // Filled by create from contract.routePoints, or empty when they are absent. It is left out of
    // equals, hashCode and toString, so two contracts with different route points can still
    // compare equal.
    var payoutDistributions: List<RoutePointEntity> = emptyList()
    // Filled by create from contract.orders, or empty when they are absent. Like
    // payoutDistributions, it is set after construction and plays no part in equality.
    var payoutDetails: List<OrderEntity> = emptyList()

    // create turns the server's method strings into these constants by a case-insensitive name
    // match. A string that matches no constant is dropped.
    enum class AbandonMethod {
        FEE_FREE, FEE_DEFAULT, FEE_LATE
    }

    // The status property is a plain String that create defaults to lowercase "active", while
    // these names are uppercase. Comparing the two needs a case-insensitive match such as
    // equals(name, true).
    enum class Status {
        ACTIVE, CANCELLED, COMPLETED
    }

    // Prints every constructor property in declaration order and leaves out the two lists. A new
    // property has to be added here as well as in equals and hashCode.
    override fun toString(): String {
        return "ContractEntity(timeSlotContractId=$timeSlotContractId, timeSlotId=$timeSlotId, isDropOffRequired=$isDropOffRequired, payment=$payment, startedDatetime=$startedDatetime, rawStartPoint=$rawStartPoint, finishedDatetime=$finishedDatetime, rawFinishPoint=$rawFinishPoint, status=$status, group=$group, maxAllowedBuyoutAmount=$maxAllowedBuyoutAmount, contractAbandonFee=$contractAbandonFee, contractLateAbandonFee=$contractLateAbandonFee, chargeAbandonFeeAsLate=$chargeAbandonFeeAsLate, abandonFeeApplyStart=$abandonFeeApplyStart, contractAbandonMethods=$contractAbandonMethods, baseGuaranteeAmount=$baseGuaranteeAmount, estimatedPerMinuteGuaranteeAmount=$estimatedPerMinuteGuaranteeAmount, estimatedTotalGuaranteeAmount=$estimatedTotalGuaranteeAmount, passedPerMinuteGuaranteeAmount=$passedPerMinuteGuaranteeAmount, rulesTitle=$rulesTitle, rulesUrl=$rulesUrl, note=$note, vehicleTypeId=$vehicleTypeId, emptyRouteTitle=$emptyRouteTitle, emptyRouteSubtitle=$emptyRouteSubtitle, emptyRouteDescription=$emptyRouteDescription, timeslotMode=$timeslotMode, isCompositePaymentEnabled=$isCompositePaymentEnabled, guaranteedAmount=$guaranteedAmount, guaranteedAmountPerMinute=$guaranteedAmountPerMinute, manualAssignOrders=$manualAssignOrders, startPointArrivalInfo=$startPointArrivalInfo, isReturnToStartPointSupposed=$isReturnToStartPointSupposed, isManualOrdersSelectionAllowed=$isManualOrdersSelectionAllowed, isNewTimeslotTariff=$isNewTimeslotTariff, totalCourierPayment=$totalCourierPayment, isTotalCourierPaymentApproximate=$isTotalCourierPaymentApproximate, rawPayoutDistributionDate=$rawPayoutDistributionDate, rawPaymentDetailsRows=$rawPaymentDetailsRows, rawShortTariffDetails=$rawShortTariffDetails, rawFullTariffDetails=$rawFullTariffDetails, rawSimilarTimeSlots=$rawSimilarTimeSlots, bookable=$bookable, rawTagCodes=$rawTagCodes, isNeedOnlyStartedGeoKeypoint=$isNeedOnlyStartedGeoKeypoint, isConfirmationEnabled=$isConfirmationEnabled, confirmationPeriodStartBeforeContractStartHours=$confirmationPeriodStartBeforeContractStartHours, confirmationPeriodEndBeforeContractStartHours=$confirmationPeriodEndBeforeContractStartHours, confirmationState=$confirmationState, isOnlineModeEnabled=$isOnlineModeEnabled, goOnlineNotificationTitle=$goOnlineNotificationTitle, onlineTimeInfo=$onlineTimeInfo, canStartPointExecutionInAnyOrder=$canStartPointExecutionInAnyOrder)"
    }

    companion object {

        /**
         * Throws IllegalStateException when the contract lacks timeSlotContractId or timeSlotId.
         * Every other absent value gets a default or stays null. Numeric strings go through
         * BigDecimal, so a value it cannot parse throws instead of defaulting.
         */
        fun create(
            contract: ContractDto,
            timeslot: TimeslotDto,
            orders: List<ContractServerResponseDto.ManualAssignOrder>
        ): ContractEntity {
            // The arguments are positional, so their order must match the constructor's parameter
            // order exactly. Several neighbours share a type, such as the many BigDecimal and
            // Boolean ones, so a swap would still compile.
            return ContractEntity(
                checkNotNull(contract.timeSlotContractId) { "field 'timeSlotContractId' should exist" },
                checkNotNull(contract.timeSlotId) { "field 'timeSlotId' should exist" },
                contract.isDropOffRequired,
                contract.courierPaymentAmount?.let{ BigDecimal(it) } ?: BigDecimal.ZERO,
                contract.startedDatetime,
                contract.startPoint ?: JsonNull.INSTANCE,
                contract.finishedDatetime,
                contract.finishPoint ?: JsonNull.INSTANCE,
                contract.status ?: "active",
                timeslot.filterGroup ?: "shared",
                timeslot.maxAllowedBuyoutAmount,
                contract.contractAbandonFee?.let { BigDecimal(it) },
                contract.contractLateAbandonFee?.let { BigDecimal(it) },
                contract.chargeAbandonFeeAsLate ?: false,
                timeslot.abandonFeeApplyBeginDatetime?.let { DateTime(it) },
                contract.contractAbandonMethods?.mapNotNull { m ->
                    AbandonMethod.values().find { it.name.equals(m, true) }
                } ?: emptyList(),
                contract.baseGuaranteeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                contract.estimatedPerMinuteGuaranteeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                contract.estimatedTotalGuaranteeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                contract.passedPerMinuteGuaranteeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                timeslot.rulesTitle,
                timeslot.rulesUrl,
                timeslot.notesForCourier,
                timeslot.vehicleTypeId,
                timeslot.title,
                timeslot.subtitle,
                timeslot.description,
                timeslot.timeSlotMode ?: TimeslotMode.REGULAR,
                contract.isContractPaymentComposite ?: false,
                timeslot.guaranteedAmount?.let { BigDecimal(it) },
                timeslot.guaranteeAmountPerMinute?.let { BigDecimal(it) },
                orders.map { ManualAssignOrder.fromDto(it) },
                contract.contractStartPointArrivalInfo?.let { StartPointArrivalInfo(it) },
                timeslot.isReturnToStartPointSupposed,
                timeslot.isManualOrdersSelectionAllowed,
                timeslot.timeSlotTariff != null,
                timeslot.totalCourierPaymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                timeslot.isTotalCourierPaymentAmountApproximate,
                contract.uiComponents?.payoutDistribution ?: JsonNull.INSTANCE,
                contract.uiComponents?.paymentDetails ?: JsonNull.INSTANCE,
                timeslot.uiComponents?.shortDetails ?: JsonNull.INSTANCE,
                timeslot.uiComponents?.fullDetails ?: com.google.gson.JsonArray(),
                timeslot.similarTimeSlots ?: JsonNull.INSTANCE,
                timeslot.isBookable,
                timeslot.tagCodes ?: JsonNull.INSTANCE,
                timeslot.needOnlyStartedGeoKeypoint,
                timeslot.isConfirmationEnabled ?: false,
                timeslot.confirmationPeriodStartBeforeContractStartHours,
                timeslot.confirmationPeriodEndBeforeContractStartHours,
                ContractConfirmationState.values().find { it.name.equals(contract.confirmationState, true) }
                    ?: ContractConfirmationState.NOT_REQUIRED,
                contract.isOnlineSwitcherVisibilityEnabled ?: false,
                contract.uiComponents?.localZoneGoOnlineNotification?.title ?: JsonNull.INSTANCE,
                contract.uiComponents?.onlineTimeInfo?.title ?: JsonNull.INSTANCE,
                contract.canStartPointExecutionInAnyOrder ?: false,
            ).apply {
                // apply runs after the constructor, so these lists are assigned to the finished
                // object. Missing orders or route points leave them empty rather than null.
                payoutDetails = contract.orders?.map {
                    OrderEntity.fromOrderDto(it)
                } ?: emptyList()
                // Each route point is converted with fromPointDto, and the server order is kept.
                payoutDistributions = contract.routePoints?.map {
                    RoutePointEntity.fromPointDto(it)
                } ?: emptyList()
            }
        }
    }

    // Compares every constructor property in declaration order and returns at the first
    // difference. Gson elements compare by structure, so separately parsed but identical JSON
    // counts as equal. BigDecimal equals also compares scale, so a payment of 1.0 and one of 1.00
    // make two contracts unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractEntity) return false

        if (timeSlotContractId != other.timeSlotContractId) return false
        if (timeSlotId != other.timeSlotId) return false
        if (isDropOffRequired != other.isDropOffRequired) return false
        if (payment != other.payment) return false
        if (startedDatetime != other.startedDatetime) return false
        if (rawStartPoint != other.rawStartPoint) return false
        if (finishedDatetime != other.finishedDatetime) return false
        if (rawFinishPoint != other.rawFinishPoint) return false
        if (status != other.status) return false
        if (group != other.group) return false
        if (maxAllowedBuyoutAmount != other.maxAllowedBuyoutAmount) return false
        if (contractAbandonFee != other.contractAbandonFee) return false
        if (contractLateAbandonFee != other.contractLateAbandonFee) return false
        if (chargeAbandonFeeAsLate != other.chargeAbandonFeeAsLate) return false
        if (abandonFeeApplyStart != other.abandonFeeApplyStart) return false
        if (contractAbandonMethods != other.contractAbandonMethods) return false
        if (baseGuaranteeAmount != other.baseGuaranteeAmount) return false
        if (estimatedPerMinuteGuaranteeAmount != other.estimatedPerMinuteGuaranteeAmount) return false
        if (estimatedTotalGuaranteeAmount != other.estimatedTotalGuaranteeAmount) return false
        if (passedPerMinuteGuaranteeAmount != other.passedPerMinuteGuaranteeAmount) return false
        if (rulesTitle != other.rulesTitle) return false
        if (rulesUrl != other.rulesUrl) return false
        if (note != other.note) return false
        if (vehicleTypeId != other.vehicleTypeId) return false
        if (emptyRouteTitle != other.emptyRouteTitle) return false
        if (emptyRouteSubtitle != other.emptyRouteSubtitle) return false
        if (emptyRouteDescription != other.emptyRouteDescription) return false
        if (timeslotMode != other.timeslotMode) return false
        if (isCompositePaymentEnabled != other.isCompositePaymentEnabled) return false
        if (guaranteedAmount != other.guaranteedAmount) return false
        if (guaranteedAmountPerMinute != other.guaranteedAmountPerMinute) return false
        if (manualAssignOrders != other.manualAssignOrders) return false
        if (startPointArrivalInfo != other.startPointArrivalInfo) return false
        if (isReturnToStartPointSupposed != other.isReturnToStartPointSupposed) return false
        if (isManualOrdersSelectionAllowed != other.isManualOrdersSelectionAllowed) return false
        if (isNewTimeslotTariff != other.isNewTimeslotTariff) return false
        if (totalCourierPayment != other.totalCourierPayment) return false
        if (isTotalCourierPaymentApproximate != other.isTotalCourierPaymentApproximate) return false
        if (rawPayoutDistributionDate != other.rawPayoutDistributionDate) return false
        if (rawPaymentDetailsRows != other.rawPaymentDetailsRows) return false
        if (rawShortTariffDetails != other.rawShortTariffDetails) return false
        if (rawFullTariffDetails != other.rawFullTariffDetails) return false
        if (rawSimilarTimeSlots != other.rawSimilarTimeSlots) return false
        if (bookable != other.bookable) return false
        if (rawTagCodes != other.rawTagCodes) return false
        if (isNeedOnlyStartedGeoKeypoint != other.isNeedOnlyStartedGeoKeypoint) return false
        if (isConfirmationEnabled != other.isConfirmationEnabled) return false
        if (confirmationPeriodStartBeforeContractStartHours != other.confirmationPeriodStartBeforeContractStartHours) return false
        if (confirmationPeriodEndBeforeContractStartHours != other.confirmationPeriodEndBeforeContractStartHours) return false
        if (confirmationState != other.confirmationState) return false
        if (isOnlineModeEnabled != other.isOnlineModeEnabled) return false
        if (goOnlineNotificationTitle != other.goOnlineNotificationTitle) return false
        if (onlineTimeInfo != other.onlineTimeInfo) return false
        if (canStartPointExecutionInAnyOrder != other.canStartPointExecutionInAnyOrder) return false

        return true
    }

    // Combines the same properties that equals compares, in the same order, each step multiplying
    // by 31 and adding the next hash. Booleans add 1 or 0 and null values add 0. Int overflow
    // wraps silently, which is harmless for a hash.
    override fun hashCode(): Int {
        var result = timeSlotContractId.hashCode()
        result = 31 * result + timeSlotId.hashCode()
        result = 31 * result + (if (isDropOffRequired) 1 else 0)
        result = 31 * result + payment.hashCode()
        result = 31 * result + (startedDatetime?.hashCode() ?: 0)
        result = 31 * result + rawStartPoint.hashCode()
        result = 31 * result + (finishedDatetime?.hashCode() ?: 0)
        result = 31 * result + rawFinishPoint.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + (maxAllowedBuyoutAmount?.hashCode() ?: 0)
        result = 31 * result + (contractAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (contractLateAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (if (chargeAbandonFeeAsLate) 1 else 0)
        result = 31 * result + (abandonFeeApplyStart?.hashCode() ?: 0)
        result = 31 * result + contractAbandonMethods.hashCode()
        result = 31 * result + baseGuaranteeAmount.hashCode()
        result = 31 * result + estimatedPerMinuteGuaranteeAmount.hashCode()
        result = 31 * result + estimatedTotalGuaranteeAmount.hashCode()
        result = 31 * result + passedPerMinuteGuaranteeAmount.hashCode()
        result = 31 * result + (rulesTitle?.hashCode() ?: 0)
        result = 31 * result + (rulesUrl?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + vehicleTypeId.hashCode()
        result = 31 * result + (emptyRouteTitle?.hashCode() ?: 0)
        result = 31 * result + (emptyRouteSubtitle?.hashCode() ?: 0)
        result = 31 * result + (emptyRouteDescription?.hashCode() ?: 0)
        result = 31 * result + timeslotMode.hashCode()
        result = 31 * result + (if (isCompositePaymentEnabled) 1 else 0)
        result = 31 * result + (guaranteedAmount?.hashCode() ?: 0)
        result = 31 * result + (guaranteedAmountPerMinute?.hashCode() ?: 0)
        result = 31 * result + manualAssignOrders.hashCode()
        result = 31 * result + (startPointArrivalInfo?.hashCode() ?: 0)
        result = 31 * result + (if (isReturnToStartPointSupposed) 1 else 0)
        result = 31 * result + (if (isManualOrdersSelectionAllowed) 1 else 0)
        result = 31 * result + (if (isNewTimeslotTariff) 1 else 0)
        result = 31 * result + totalCourierPayment.hashCode()
        result = 31 * result + (if (isTotalCourierPaymentApproximate) 1 else 0)
        result = 31 * result + rawPayoutDistributionDate.hashCode()
        result = 31 * result + rawPaymentDetailsRows.hashCode()
        result = 31 * result + rawShortTariffDetails.hashCode()
        result = 31 * result + rawFullTariffDetails.hashCode()
        result = 31 * result + rawSimilarTimeSlots.hashCode()
        result = 31 * result + (if (bookable) 1 else 0)
        result = 31 * result + rawTagCodes.hashCode()
        result = 31 * result + (if (isNeedOnlyStartedGeoKeypoint) 1 else 0)
        result = 31 * result + (if (isConfirmationEnabled) 1 else 0)
        result = 31 * result + (confirmationPeriodStartBeforeContractStartHours?.hashCode() ?: 0)
        result = 31 * result + (confirmationPeriodEndBeforeContractStartHours?.hashCode() ?: 0)
        result = 31 * result + confirmationState.hashCode()
        result = 31 * result + (if (isOnlineModeEnabled) 1 else 0)
        result = 31 * result + goOnlineNotificationTitle.hashCode()
        result = 31 * result + onlineTimeInfo.hashCode()
        result = 31 * result + (if (canStartPointExecutionInAnyOrder) 1 else 0)
        return result
    }
}
