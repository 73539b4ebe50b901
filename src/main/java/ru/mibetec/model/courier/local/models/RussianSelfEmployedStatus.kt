/*
 * Maps a self-employment status string to an enum, with unknown values falling back to
 * UNAVAILABLE.
 */
package ru.mibetec.model.courier.local.models

import ru.mibetec.base.logging.Log

enum class RussianSelfEmployedStatus {
    UNAVAILABLE, ACTIVE, COMPLETED, CANCELED, PENDING,
    PENDING_SEARCH_BY_PASSPORT,
    PENDING_MULTIPLE_INN_FOUND,
    PENDING_SEARCH_BY_INN,
    PENDING_NOT_REGISTERED,
    PENDING_PERMISSIONS_APPROVEMENT;
    
    /**
     * Only COMPLETED counts as self-employed; every PENDING variant does not.
     */
    val isSelfEmployed: Boolean
        get() = this == COMPLETED
    val isSelfEmployedStatusAvailable: Boolean
        get() = this != UNAVAILABLE
    
    companion object {
        /**
         * Null or unrecognised input is logged at debug level and becomes UNAVAILABLE, so
         * isSelfEmployedStatusAvailable then reports false.
         */
        fun fromString(status: String?): RussianSelfEmployedStatus {
            val value = values().find { it.name.equals(status, ignoreCase = true) }
            return if (value != null) {
                value
            } else {
                Log.d("Unknown self employed status: $status")
                UNAVAILABLE
            }
        }
    }
}
