/*
 * Holds one timeslot's booking data as an immutable value: its time window, booked and cancelled
 * flags, abandon fees, mode, key points, similar slots and linked contract.
 */
package com.zenberel.delivery.ui.timeslots.booking

import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import contracts.ContractId

/**
 * Java serialization of this value succeeds only if every field's runtime type is itself
 * serializable; the key point and contract ids may be null.
 */
data class TimeSlotBooking(
    val id: TimeSlotId,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val isBooked: Boolean,
    val isCancelled: Boolean,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val mode: TimeslotMode,
    val startKeyPointId: GeoKeyPointId?,
    val finishKeyPointId: GeoKeyPointId?,
    val similarTimeSlots: List<SimilarTimeslot>,
    val contractId: ContractId?
) : Serializable
