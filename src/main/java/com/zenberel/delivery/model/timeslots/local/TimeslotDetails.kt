/*
 * Models one delivery timeslot as a serializable value: its status, how the courier is paid,
 * abandon fees, start and finish times with optional key points, and filtering attributes. Payment
 * and Status are sealed hierarchies, so a `when` over them can cover every case. Payment.fromSlot
 * picks a payment form from a ShortTimeSlot, and KeyPoint can be built from a Point or a
 * GeoKeyPoint.
 */
package com.zenberel.delivery.model.timeslots.local

import contracts.ContractId
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.timeslots.TimeSlotId
import timeslots.ShortTimeSlot

data class TimeslotDetails(
    val id: Long,
    val status: Status,
    val payment: Payment,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val contractAbandonFeeApplyDateTime: DateTime?,
    val startDateTime: DateTime,
    val startGeoKeyPoint: KeyPoint?,
    val finishDateTime: DateTime,
    val finishGeoKeyPoint: KeyPoint?,
    val maxBuyoutAmount: BigDecimal?,
    val hasSimilarTimeslots: Boolean,
    val note: String?,
    val mode: TimeslotMode?,
    val type: Timeslot.TransportType,
    val group: FilterGroup?
) : Serializable {

    /**
     * Built from id on each read; it has no backing field, so it is not serialized and takes no
     * part in equals.
     */
    val timeSlotId: TimeSlotId get() = TimeSlotId(id)

    /**
     * Empty, but it gives TimeslotDetails.Companion as a receiver for extension functions.
     */
    companion object {}

    sealed class Payment : Serializable {

        data class FixWithPerMinute(
            val amount: BigDecimal?,
            val amountPerMinute: BigDecimal?
        ) : Payment() {

            constructor(slot: Timeslot) : this(slot.guaranteedAmount, slot.guaranteeAmountPerMinute)
        }

        data class FinalAmount(val amount: BigDecimal) : Payment() {
        }

        data class ApproximateAmount(
            val total: BigDecimal,
            val isApproximateValue: Boolean
        ) : Payment() {

            constructor(slot: Timeslot) : this(slot.totalCourierPaymentAmount, slot.isCourierPaymentApproximate)
        }

        companion object {

            /**
             * A positive totalCourierPayment wins: 500 gives ApproximateAmount(500, flag), while 0
             * falls through to the guaranteed fixed and per-minute amounts.
             */
            fun fromSlot(slot: ShortTimeSlot): Payment =
                if (slot.totalCourierPayment.isPositive()) {
                    ApproximateAmount(
                        slot.totalCourierPayment,
                        slot.isTotalCourierPaymentApproximate
                    )
                } else {
                    FixWithPerMinute(
                        slot.guaranteeAmount,
                        slot.guaranteeAmountPerMinute
                    )
                }
        }
    }

    sealed class Status : Serializable {
        data class Active(val id: ContractId) : Status()
        data class Finished(val id: ContractId) : Status()
        /**
         * Cancelled and Available are plain classes, so two instances are never equal; test them
         * with `is`, not ==.
         */
        class Cancelled : Status()
        class Available : Status()
    }

    data class KeyPoint(
        val id: Long,
        val name: String,
        val point: GeoPoint?
    ) : Serializable {

        val keyPointId: GeoKeyPointId get() = GeoKeyPointId(id)

        /**
         * With only a Point, the coordinates stay null unless given.
         */
        constructor(p: Point, point: GeoPoint? = null) : this(p.id, p.name, point)

        constructor(geoKeyPoint: GeoKeyPoint) : this(
            geoKeyPoint.id,
            geoKeyPoint.name,
            geoKeyPoint.point
        )
    }
}
