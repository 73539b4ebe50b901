package timeslots

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Throws IllegalStateException when id, vehicle type, start or finish is missing. An unknown mode
 * reads as REGULAR, missing amounts as zero, missing flags as false and missing lists as empty.
 */
fun ShortTimeSlotDto.toTimeSlot(): ShortTimeSlot = ShortTimeSlot(
    id = TimeSlotId(id ?: error("field 'id' should exist")),
    mode = TimeslotMode.findByName(mode) ?: TimeslotMode.REGULAR,
    vehicleTypeId = VehicleTypeId(vehicleTypeId ?: error("field 'vehicleTypeId' should exist")),
    startDateTime = startDateTime?.let { DateTime.parse(it) } ?: error("field 'startDateTime' should exist"),
    finishDateTime = finishDateTime?.let { DateTime.parse(it) } ?: error("field 'finishDateTime' should exist"),
    contractId = contractId?.let { ContractId(it) },
    booked = booked ?: false,
    guaranteeAmount = guaranteeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
    guaranteeAmountPerMinute = guaranteeAmountPerMinute?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
    totalCourierPayment = totalCourierPayment?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
    isTotalCourierPaymentApproximate = isTotalCourierPaymentApproximate ?: false,
    geoKeyPointIds = geoKeyPointIds.orEmpty(),
    codes = codes.orEmpty(),
    bookable = bookable ?: false
)
