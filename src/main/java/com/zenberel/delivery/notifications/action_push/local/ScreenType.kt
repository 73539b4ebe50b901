package com.zenberel.delivery.notifications.action_push.local

enum class ScreenType(val label: String) {

    COURIER_LATE_POPUP("courier_late_popup"),

    /**
     * Lookups go by label, not entry name, so this entry parses from courier_first_assign_popup.
     */
    FIRST_ASSIGNED_ORDER("courier_first_assign_popup"),

    CONTRACT_AVAILABILITY("contract_availability_popup");

    companion object {
        /*
          Returns the entry whose label matches [label] ignoring case, or null if there is none
         */
        fun fromLabel(label: String) =
                ScreenType.values().find { it.label.equals(label, ignoreCase = true) }
    }
}
