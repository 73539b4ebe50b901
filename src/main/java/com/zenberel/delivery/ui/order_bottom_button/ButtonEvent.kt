/*
 * Defines a closed set of events for the order bottom button, so a when over ButtonEvent can be
 * exhaustive without an else branch. Most events are singleton objects with no data, while
 * OrderChanges and TapToGoTutorialTap carry values.
 */
package com.zenberel.delivery.ui.order_bottom_button

import ru.mibetec.model.analytics.events.CardCheckInEvents.Name
import ru.mibetec.model.order.local.Order

sealed class ButtonEvent {

    object BareEventOne: ButtonEvent()

    object BareEventTwo: ButtonEvent()

    object BareEventThree: ButtonEvent()

    object BareEventFour: ButtonEvent()

    object BareEventFive: ButtonEvent()

    /**
     * As a data class, two instances are equal exactly when their orders are equal by Order's own
     * equals.
     */
    data class OrderChanges(val order: Order) : ButtonEvent()

    object BareEventSix: ButtonEvent()

    object BareEventSeven: ButtonEvent()

    object BareEventEight: ButtonEvent()

    object BareEventNine: ButtonEvent()

    data class TapToGoTutorialTap(val name: Name, val url: String): ButtonEvent()

    /**
     * The events the order button factory sends, by the names it uses.
     */
    object TakeOrder: ButtonEvent()

    object ArriveAtAddress: ButtonEvent()

    object FinishAddresses: ButtonEvent()

    object StartAddresses: ButtonEvent()

    object TapToGoNotInstalled: ButtonEvent()

    object TapToGoNoAccessCode: ButtonEvent()

    object Backpayment: ButtonEvent()

    object CodPhoto: ButtonEvent()

    object PendingFailedCheckins: ButtonEvent()

}
