package ru.mibetec.model.courier.local.models

/**
 * Основной экран приложения
 */
enum class MainScreen
{
    /** Список заказов */
    ORDERS_ENABLED,
    /** Экран тайм-слотов */
    TIMESLOTS;

    companion object {
        /**
         * Unrecognised values fall back to ORDERS_ENABLED. Matching ignores case.
         */
        fun fromValue(value: String): MainScreen = values().find { it.name.equals(value, ignoreCase = true) } ?: ORDERS_ENABLED
    }
}
