/*
 * Carries the per-address state used while an order is executed: which start, finish and check-in
 * actions are available, where the address is, and timing data for lateness, waiting and
 * departure.
 */
package orderexecution

import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Point

/**
 * As a data class it is compared by all properties, so two snapshots that differ only in a timer
 * are unequal. latenessPenaltyAmount is text, while departPenaltyFee is a non-null BigDecimal, and
 * freeWaitingMinutes is a plain count.
 */
data class AddressExecutionParams(
    val orderId: String,
    val addressId: String,
    val isAddressExecutionStarted: Boolean,
    val isAddressExecutionStartAvailable: Boolean,
    val isAddressFinished: Boolean,
    val isAddressFinishAvailable: Boolean,
    val isCashedCheckinAvailableForAddress: Boolean,
    val position: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val availableCheckInMethods: List<Point.CheckInMethod>,
    val timeString: String,
    val isFirstAddress: Boolean,
    val isLastAddress: Boolean,
    val personName: String?, /* Контактное лицо */

    // Lateness in minutes
    val latenessMinutes: Int,
    val latenessPenaltyAmount: String?,
    val arriveBefore: Date?,
    /**
     * Timestamp фактического прибытия на адрес
     */
    val arrivalDate: Date?,
    val estimatedVisitedDatetime: Date?,
    val estimatedArrivalDatetime: Date?,
    val estimatedLateArrivalDatetime: Date?,
    val courierTravelDuration: Duration?,
    val departTimerStart: DateTime?,
    val departTimerEnd: DateTime?,
    val departPenaltyFee: BigDecimal,
    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutes: Int,
    val isContractOrder: Boolean,
    val sequence: Int
)
