/*
 * Tabs that MainPath.fromTab maps to starting paths.
 */
package com.zenberel.delivery.ui.main

enum class MainTab {

    TAKING,

    CONTRACT_ROUTE,

    TAXI_MODE_HOME,

    TAXI_MODE_ORDERS,

    TIMESLOTS,

    PROFILE
}
