package ru.mibetec.model.analytics.events

/**
 * The state of the order's started point, as card check-in events report it; NONE when no point is
 * started or its state is another one. Sent lowercased, for example "not_started".
 */
enum class OrderPointState {
    NONE,
    NOT_STARTED,
    DEPARTURED,
    ARRIVED,
}
