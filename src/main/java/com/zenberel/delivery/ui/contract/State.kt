/*
 * Enumerates two values, ORDERS and ROUTE, with no fields or behaviour.
 */
package com.zenberel.delivery.ui.contract

enum class State {
    ORDERS,
    ROUTE;
}
