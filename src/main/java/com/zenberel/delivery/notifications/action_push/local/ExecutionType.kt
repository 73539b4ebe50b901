package com.zenberel.delivery.notifications.action_push.local

/**
 * Parsed through fromLabel ignoring case; an unknown label yields null, not an exception.
 */
enum class ExecutionType(val label: String) {

    AFTER_TAP("after_tap"),

    IMMEDIATELY("immediately");

    companion object {
        /*
          Returns the entry whose label matches [label] ignoring case, or null if there is none
         */
        fun fromLabel(label: String) =
                ExecutionType.values().find { it.label.equals(label, ignoreCase = true) }
    }
}
