package com.zenberel.delivery.notifications.action_push.local

/**
 * Labels compare ignoring case, so "FORCE" and "force" both parse to FORCE; unknown labels give
 * null.
 */
enum class ProcessingPriority(val label: String) {

    DEFAULT("default"),

    PREFERRED("preferred"),

    FORCE("force");

    companion object {
        /*
          Returns the entry whose label matches [label] ignoring case, or null if there is none
         */
        fun fromLabel(label: String) =
                ProcessingPriority.values().find { it.label.equals(label, ignoreCase = true) }
    }
}
