package com.zenberel.delivery.notifications.actiontype

/**
 * Processing priority determines which component will be responsible for consuming action from notification.
 */
enum class ProcessingPriority(val label: String) {

    DEFAULT("default"), // System based tray notifications and all foreground notifications goes to callback in activity runner.
    PREFERRED("preferred"), // Some system tray notifications (e.g. ones with a single activity) will be delivered to activity runner directly
    FORCE("force"); // System tray notifications will be handled by GCM service

    companion object {
        /**
         * Matching ignores case; an unknown label yields null rather than an exception, leaving
         * the caller to choose which priority applies then.
         */
        fun fromLabel(label: String): ProcessingPriority? {
            return values().find { it.label.equals(label, ignoreCase = true) }
        }
    }
}
