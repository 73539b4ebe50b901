package com.zenberel.delivery.model.contract.model.entity

import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import order.ManualAssignOrder
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

/**
 * The courier's contract (a booked time slot) with its route, payout and tariff blocks, made from a
 * stored ContractEntity by toDetailedContract().
 */
data class DetailedContract(
    val contractId: ContractId,
    val timeSlotId: TimeSlotId,
    val isDropOffRequired: Boolean,
    val payment: BigDecimal,
    val startedDatetime: DateTime,
    val startPoint: Point?,
    val finishedDatetime: DateTime,
    val finishPoint: Point?,
    val status: ContractStatus,
    val group: FilterGroup,
    val maxAllowedBuyoutAmount: BigDecimal,
    val contractAbandonMethods: List<ContractEntity.AbandonMethod>,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val isChargeAbandonFeeAsLate: Boolean,
    val abandonFeeApplyStart: DateTime,
    val baseGuaranteeAmount: BigDecimal,
    val estimatedPerMinGuaranteeAmount: BigDecimal,
    val estimatedTotalGuaranteeAmount: BigDecimal,
    val passedPerMinGuaranteeAmount: BigDecimal,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val note: String?,
    val vehicleTypeId: Long,
    val emptyRouteTitle: String?,
    val emptyRouteSubtitle: String?,
    val emptyRouteDescription: String?,
    val timeSlotMode: TimeslotMode,
    val isByZonesModeEnabled: Boolean,
    val guaranteedAmount: BigDecimal?,
    val guaranteedAmountPerMinute: BigDecimal?,
    val manualAssignOrders: List<ManualAssignOrder>,
    val startPointArrivalInfo: StartPointArrivalInfo?,
    val isReturnToStartPointSupposed: Boolean,
    val isManualOrdersSelectionAllowed: Boolean,
    val isNewTimeslotTariff: Boolean,
    val totalCourierPayment: BigDecimal,
    val isTotalCourierPaymentApproximate: Boolean,
    val payoutDetails: List<OrderEntity>,
    val payoutDistributions: List<RoutePointEntity>,
    val payoutDistributionDate: PayoutDistributionData?,
    val paymentRows: List<PaymentDetailRow>,
    val shortTariffDetails: ApiTemplate?,
    val fullTariffDetails: List<ApiTemplate>,
    val similarTimeSlots: List<SimilarTimeslot>,
    val isBookable: Boolean,
    val tagCodes: List<String>,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartHours: Int?,
    val confirmationPeriodEndHours: Int?,
    val confirmationState: ContractConfirmationState,
    val isOnlineModeEnabled: Boolean,
    val goOnlineNotificationTitle: ApiTemplate?,
    val onlineTimeInfo: ApiTemplate?,
    val canStartPointExecutionInAnyOrder: Boolean
) {

    /** The contract id, as the order lists compare it with Order.contractId. */
    val id: ContractId
        get() = contractId

    /** A composite payment pays part of the guarantee for each visited route point. */
    fun hasCompositePay(): Boolean = payoutDistributions.any { it.compositePayAmount.signum() > 0 }

    /** The part paid for the route points' visits. */
    fun getIncentivePayment(): BigDecimal = payoutDistributions.fold(BigDecimal.ZERO) { sum, point -> sum + point.compositePayAmount }

    /** The part of the per-minute guarantee passed so far. */
    fun getOff100Payment(): BigDecimal = passedPerMinGuaranteeAmount

    fun getBasePayment(): BigDecimal = baseGuaranteeAmount

    /**
     * The payout distribution block: a titled list of rows, each with its mark.
     * Throws JSONException when "title" is missing; missing "items" give no rows.
     */
    class PayoutDistributionData(json: JSONObject) {

        val template: ApiTemplate = ApiTemplate(json.getJSONObject("title"))

        val items: List<PayoutDistributionDetails> = json.optJSONArray("items")
            ?.let { array -> (0 until array.length()).map { PayoutDistributionDetails(array.getJSONObject(it)) } }
            ?: emptyList()
    }
}
