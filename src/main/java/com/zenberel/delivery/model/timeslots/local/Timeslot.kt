/*
 * Carries one timeslot's terms, with money amounts as BigDecimal and times as Joda DateTime, and
 * is Serializable so it can travel whole. Its nested TransportType turns the timeslot's
 * vehicleTypeId into a travel mode. fromTimeslot and fromVehicleType only unwrap their argument's
 * id. They hand it, with the caller's list of known vehicle types, to fromTransportTypeId, which
 * does all the matching.
 */
package com.zenberel.delivery.model.timeslots.local

import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.vehicle.local.VehicleTag
import ru.mibetec.model.vehicle.local.VehicleType

/**
 * One bookable timeslot as the server describes it (built by TimeslotDto.toTimeslot).
 */
data class Timeslot(
    val id: Long,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val guaranteedAmount: BigDecimal?,
    val guaranteeAmountPerMinute: BigDecimal?,
    val maxAllowedBuyoutAmount: BigDecimal?,
    val isBooked: Boolean,
    val areBuyoutOrdersAllowed: Boolean,
    val needOnlyStartedGeoKeypoint: Boolean,
    val contractAbandonFee: BigDecimal,
    val abandonFeeApplyBeginDatetime: DateTime?,
    val contractLateAbandonFee: BigDecimal,
    val isChargeAbandonFeeAsLate: Boolean,
    val notesForCourier: String?,
    val isReturnToStartPointSupposed: Boolean,
    val timeSlotMode: TimeslotMode,
    val timeSlotModeLocalName: String?,
    val isMarkNotesForCourier: Boolean,
    val similarTimeSlots: List<SimilarTimeslot>,
    val filterGroup: FilterGroup,
    val startedGeoKeypointIds: List<Long>,
    val isGeoRestricted: Boolean,
    val vehicleTypeId: Long,
    val shortDetails: ApiTemplate?,
    val fullDetails: List<ApiTemplate>,
    val totalCourierPaymentAmount: BigDecimal,
    val isCourierPaymentApproximate: Boolean,
    val isPayedByCampaign: Boolean,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val isBookable: Boolean,
    val rawTagCodes: List<String>,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?
) : Serializable {

    /**
     * How the courier travels during a timeslot, worked out from the tags of its vehicle type.
     */
    enum class TransportType {
        UNDEFINED,
        BICYCLE,
        PEDESTRIAN,
        VEHICLE;

        companion object {
            fun fromTimeslot(timeslot: Timeslot, vehicleTypes: List<VehicleType>): TransportType =
                fromTransportTypeId(timeslot.vehicleTypeId, vehicleTypes)

            /**
             * VehicleTypeId is unwrapped through its value, so both entry points match ids in the
             * same way.
             */
            fun fromVehicleType(vehicleTypeId: VehicleTypeId, vehicleTypes: List<VehicleType>): TransportType =
                fromTransportTypeId(vehicleTypeId.value, vehicleTypes)

            /**
             * An id no known type has, or a type without a known tag, gives UNDEFINED.
             */
            fun fromTransportTypeId(transportTypeId: Long?, vehicleTypes: List<VehicleType>): TransportType {
                // The list is searched in order, so if two types share an id the first one wins. A
                // null id equals no Long and always yields UNDEFINED.
                val type = vehicleTypes.firstOrNull { it.id.toLong() == transportTypeId } ?: return UNDEFINED
                // The order of checks matters. A type tagged both WALK and BICYCLE gives
                // PEDESTRIAN, and one with BICYCLE but not WALK gives BICYCLE. Any other tag
                // except UNKNOWN makes VEHICLE, while tags that are empty or only UNKNOWN fall
                // through to UNDEFINED.
                return when {
                    type.tags.contains(VehicleTag.WALK) -> PEDESTRIAN
                    type.tags.contains(VehicleTag.BICYCLE) -> BICYCLE
                    type.tags.any { it != VehicleTag.UNKNOWN } -> VEHICLE
                    else -> UNDEFINED
                }
            }
        }
    }
}
