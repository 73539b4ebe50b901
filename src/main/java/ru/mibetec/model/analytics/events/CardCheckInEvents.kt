package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class CardCheckInEvents {
    /**
     * Source is sent as its lowercase name, for example ERROR_POPUP as "error_popup".
     */
    class Launched(oid: String, source: Source) : Event("order_tap2go_payment_launch") {
        @AnalyticsParam("order_id") val orderId = oid

        @AnalyticsParam("source") val source = source

        @Suppress("EnumEntryName")
        enum class Source {
            CHECKIN,
            ERROR_POPUP
        }
    }

    /**
     * Card check-in steps the order screen reports; alias is the event name sent, in the style of
     * [Launched].
     */
    enum class Name(val alias: String) {
        PAYMENT_DETAILS("order_tap2go_payment_details"),
        PAYMENT_ACTION("order_tap2go_payment_action"),
        ACTIVATION_ACTION("order_tap2go_activation_action"),
    }
}
