/*
 * Extension properties that map each BankAccountType to its display string resource id and to its
 * enum name in lower case, such as current.
 */
package com.zenberel.delivery.model.banks.local

import app.res.StringResourceIds

val BankAccountType.labelRes: Int
    get() {
        return when (this) {
            BankAccountType.CURRENT -> StringResourceIds.currentAccount
            BankAccountType.SAVINGS -> StringResourceIds.savingsAccount
        }
    }

val BankAccountType.lowerCaseName: String
    get() {
        return this.name.lowercase()
    }
