package com.zenberel.delivery.notifications.actiontype.screen

enum class ScreenType(val label: String) {

    COURIER_LATE_POPUP("courier_late_popup"), // Showed to tho courier when he is late
    FIRST_ASSIGNED_ORDER("courier_first_assign_popup"); // Send on first assigned order after application is accepted

    companion object {
        /**
         * Matching ignores case; an unknown screen label yields null rather than throwing.
         */
        fun fromLabel(label: String): ScreenType? {
            return values().find { it.label.equals(label, ignoreCase = true) }
        }
    }
}
