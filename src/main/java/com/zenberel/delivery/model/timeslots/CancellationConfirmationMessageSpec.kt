/*
 * Holds the inputs for a cancellation confirmation message: start and apply times, both contract
 * fees, and whether to charge the late fee.
 */
package com.zenberel.delivery.model.timeslots

import java.math.BigDecimal
import org.joda.time.DateTime

data class CancellationConfirmationMessageSpec(
    val startDateTime: DateTime,
    val applyDateTime: DateTime,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val chargeAbandonFeeAsLate: Boolean
)
