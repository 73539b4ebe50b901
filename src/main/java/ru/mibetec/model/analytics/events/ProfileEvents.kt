/*
 * Profile event enums for source and working status, sent as lowercase names.
 */
package ru.mibetec.model.analytics.events

class ProfileEvents {

    enum class Source {
        PROFILE,
        STATISTICS
    }

    @Suppress("EnumEntryName")
    enum class WorkingStatus {
        WORKING,
        OFFLINE
    }
}
