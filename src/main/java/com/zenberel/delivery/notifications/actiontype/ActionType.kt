package com.zenberel.delivery.notifications.actiontype

/**
 * Currently supported action types by multi featured push notifications.
 */
enum class ActionType (val label: String) {
    SCREEN_TYPE("screen_type");

    companion object {
        /**
         * Matches labels case-insensitively and returns null for an unknown label instead of
         * throwing.
         */
        fun fromLabel(label: String): ActionType? {
            return values().find { it.label.equals(label, ignoreCase = true) }
        }
    }
}
