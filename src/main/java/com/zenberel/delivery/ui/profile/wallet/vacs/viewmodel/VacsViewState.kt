/*
 * Holds the title and the hint and value pairs for account number and bank name that the Vacs
 * screen displays.
 */
package com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel

data class VacsViewState(
    val title: String,
    val bankAccountNumberHint: String,
    val bankAccountNumber: String,
    val bankNameHint: String,
    val bankName: String
)
