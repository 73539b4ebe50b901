/*
 * Two deadline cases: UntilDateEnd with a nullable late time and travel duration, or UntilFine
 * with a penalty-fee flag.
 */
package com.zenberel.delivery.ui.order_bottom_button

import org.joda.time.DateTime
import org.joda.time.Duration

sealed class DeadlineState {

    data class UntilDateEnd(val lateDateTime: DateTime?, val travelDuration: Duration?) : DeadlineState()

    data class UntilFine(val isDepartPenaltyFeeExists: Boolean) : DeadlineState()
}
