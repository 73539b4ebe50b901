/*
 * Holds one radio option's label, bank account type, checked state and view tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type

import com.zenberel.delivery.model.banks.local.BankAccountType

data class BankAccountTypeFieldItem(
    val title: String,
    val type: BankAccountType,
    val isChecked: Boolean,
    val tag: String,
)
