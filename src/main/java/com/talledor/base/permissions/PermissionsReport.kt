package com.talledor.base.permissions

/**
 * The outcome of a permission request: the status of each permission asked for, in the order
 * they were asked.
 */
class PermissionsReport(val statuses: Map<String, Status>) {

    enum class Status {
        GRANTED,
        DENIED,

        /** Denied with "don't ask again": only the app settings can grant it now. */
        PERMANENTLY_DENIED
    }

    val isAnyPermanentlyDenied: Boolean
        get() = statuses.values.any { it == Status.PERMANENTLY_DENIED }
}
