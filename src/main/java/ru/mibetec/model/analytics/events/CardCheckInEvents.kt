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
}
