/*
 * Two display modes for available orders: a list or a map.
 */
package com.zenberel.delivery.ui.orders.available

enum class AvailableOrdersDisplayMode {
    LIST, MAP
}
