/*
 * Pairs a footer button's label with a sealed action type, so a click handler can branch
 * exhaustively over confirming or rejecting a contract, accepting or repeating a booking, or
 * dismissing.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.timeslots.TimeSlotId

data class FooterButton(val text: String, val type: Type) {
    sealed class Type {
        data class Confirm(val id: ContractId) : Type()

        data class Reject(val id: ContractId, val details: ShiftDetails) : Type()

        data class Accept(val booking: TimeSlotBooking) : Type()

        data class Repeat(
            val id: TimeSlotId,
            val startDateTime: DateTime,
            val mode: TimeslotMode,
            val booking: TimeSlotBooking
        ) : Type()

        /**
         * Dismiss carries no data, so one shared object serves every use.
         */
        object Dismiss : Type()
    }
}
