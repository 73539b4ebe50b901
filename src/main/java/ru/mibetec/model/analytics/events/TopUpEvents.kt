/*
 * Enums for top-up analytics: the action taken and the source it started from.
 */
package ru.mibetec.model.analytics.events

object TopUpEvents {
    enum class Action {
        OPEN_INSTRUCTIONS,
        TOP_UP,
    }

    enum class Source {
        ORDERS,
        TIME_SLOTS,
        ORDER_DETAILS,
        WAITING_PAGE,
        WALLET,
    }
}
