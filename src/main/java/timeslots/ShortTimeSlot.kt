/*
 * Holds the domain counterpart of the fields in ShortTimeSlotDto. It uses typed ids, Joda DateTime
 * times and BigDecimal amounts in place of raw Longs and Strings.
 */
package timeslots

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

/**
 * Only contractId is nullable here, so every other value must be known before an instance can
 * exist.
 */
data class ShortTimeSlot(
    val id: TimeSlotId,
    val mode: TimeslotMode,
    val vehicleTypeId: VehicleTypeId,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val contractId: ContractId?,
    val booked: Boolean,
    val guaranteeAmount: BigDecimal,
    val guaranteeAmountPerMinute: BigDecimal,
    val totalCourierPayment: BigDecimal,
    val isTotalCourierPaymentApproximate: Boolean,
    val geoKeyPointIds: List<Long>,
    val codes: List<String>,
    val bookable: Boolean
)
