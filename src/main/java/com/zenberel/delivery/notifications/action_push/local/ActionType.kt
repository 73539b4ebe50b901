package com.zenberel.delivery.notifications.action_push.local

/**
 * fromLabel matches labels ignoring case, so labels must differ beyond case.
 */
enum class ActionType(val label: String) {

    SCREEN_TYPE("screen_type");

    companion object {
        /*
          Returns the entry whose label matches [label] ignoring case, or null if there is none
         */
        fun fromLabel(label: String) =
                ActionType.values().find { it.label.equals(label, ignoreCase = true) }
    }
}
