package com.zenberel.delivery.notifications.actiontype

/**
 * ExecutionType determines time when action must be executed after its direct consumer received the action.
 */
enum class ExecutionType(val label: String) {

    AFTER_TAP("after_tap"),
    IMMEDIATELY("immediately");

    companion object {
        /**
         * Matching ignores case; an unrecognized label yields null, so the caller must pick a
         * fallback.
         */
        fun fromLabel(label: String): ExecutionType? {
            return values().find { it.label.equals(label, ignoreCase = true) }
        }
    }
}
