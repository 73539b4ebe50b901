/*
 * Help event sources; as event parameters they serialize to lowercase names.
 */
package ru.mibetec.model.analytics.events

class HelpEvents {
    enum class Source {
        ORDERS,
        ORDER_DETAILS,
        PROFILE,
        MESSAGES,
        TIME_SLOTS,
        ROUTE,
        AUTHORIZATION,
        WAITING_PAGE
    }
}
