package com.zenberel.delivery.model.banks.local

/** Describes the type of a bank account. */
enum class BankAccountType(val id: Int) {
    CURRENT(id = 1),
    SAVINGS(id = 2);

    companion object {
        /**
         * Returns null for ids other than 1 and 2, for example fromId(3).
         */
        fun fromId(id: Int): BankAccountType? = values().firstOrNull { it.id == id }
    }
}
