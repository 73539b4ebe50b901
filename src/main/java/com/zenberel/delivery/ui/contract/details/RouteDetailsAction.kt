/*
 * Defines the two actions a route point row can request: opening an order or showing its time and
 * address.
 */
package com.zenberel.delivery.ui.contract.details

sealed class RouteDetailsAction {
    class OpenOrder(val id: String) : RouteDetailsAction()
    class ShowTimeAddress(val dateTimeString: String, val address: String) : RouteDetailsAction()
}
