/*
 * Lists contract lifecycle states and offers a case-insensitive lookup by name.
 */
package ru.mibetec.model.shared.contracts

enum class ContractStatus {
    ACTIVE,
    COMPLETED,
    CANCELED;

    companion object {
        /**
         * Returns null for a null or unknown name; for example, "completed" gives COMPLETED.
         */
        fun fromName(value: String?): ContractStatus? {
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
