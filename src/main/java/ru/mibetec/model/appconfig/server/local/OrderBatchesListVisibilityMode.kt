package ru.mibetec.model.appconfig.server.local

/**
 * How order batches are listed, as the server config names it. Stored by constant name.
 */
enum class OrderBatchesListVisibilityMode {
    /** Batches get their own list next to the single orders. */
    TWO_SEPARATE_LISTS;

    companion object {
        /**
         * Matches the server value against the constant names, ignoring case. Null or an unknown
         * value gives null.
         */
        fun fromOrNull(value: String?): OrderBatchesListVisibilityMode? =
            value?.let { v -> entries.firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
