/*
 * Lists the card payment states as a Serializable sealed class, so the fragment can put the
 * current one into its saved Bundle.
 */
package com.zenberel.delivery.ui.checkin.card

import java.io.Serializable
import ru.mibetec.base.utils.StringValue

// Состояние оплаты картой, сохраняется вместе с фрагментом
sealed class CardCheckInState : Serializable {

    /**
     * Its message must also be serialisable for the saved state to be written.
     */
    class Failed(val message: StringValue) : CardCheckInState()

    object Finishing : CardCheckInState()
    object Succeeded : CardCheckInState()
    object Cancelled : CardCheckInState()

    object Requested : CardCheckInState()

    /**
     * Default when nothing was restored.
     */
    object Undefined : CardCheckInState()
}
