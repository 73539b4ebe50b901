package com.zenberel.delivery.ui.taking.home

/** Страница с ордерами */
enum class OrderPage {
    /** Доступные заказы */
    AVAILABLE_ORDERS,
    /** Серии заказов */
    AVAILABLE_BATCHES,
    /** Активные заказы */
    ACTIVE,
    /** Завершенные заказы */
    COMPLETED
}
