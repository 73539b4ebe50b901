/*
 * Groups order analytics: the ContactAction event, sent to Firebase and PostHog with a
 * PostHog-specific name, plus enums used as order event parameters.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderEvents {

    /**
     * The base name has 36 characters, within the 40-character limit Event logs against.
     */
    class ContactAction(orderId: String, pointId: String?, action: Action) : Event(
        "orderDetails_contact_action_selected",
        alternativeNames = mapOf(AnalyticsSystemType.POSTHOG to "courier_orderDetails_contact_action_selected"),
        systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
    ) {
        @AnalyticsParam("order_id") val orderId = orderId
        @AnalyticsParam("point_id") val pointId = pointId
        /**
         * Sent lowercase, e.g. WHATSAPP becomes "whatsapp"; a null pointId is omitted from the
         * parameters.
         */
        @AnalyticsParam("action") val action = action

        enum class Action { COPY, CALL, SMS, WHATSAPP }
    }

    enum class OrderType {
        AVAILABLE,
        ACTIVE,
        COMPLETED
    }

    enum class RefreshType {
        MANUAL,
        AUTOMATIC
    }

    enum class Source {
        ARCHIVE,
        MAP,
        LIST,
        NOTIFICATION,
        DEEP_LINK,
        ROUTE,
        POPUP,
        TRANSACTIONS,
        LATENESS,
        BATCH,
        UNDEFINED
    }
}
