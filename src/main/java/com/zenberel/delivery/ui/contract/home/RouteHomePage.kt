/*
 * Tabs the route home pager can show; RouteHomeFragment maps each one to a fragment.
 */
package com.zenberel.delivery.ui.contract.home

enum class RouteHomePage {
    CONTRACT_ROUTE,
    HANGING_ACTIVE_ORDERS,
    COMPLETED_ORDERS,
}
