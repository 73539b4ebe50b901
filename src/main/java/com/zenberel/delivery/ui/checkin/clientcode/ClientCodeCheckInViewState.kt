/*
 * Immutable snapshot of a client-code check-in screen: its texts, the typed code and a submitting
 * flag.
 */
package com.zenberel.delivery.ui.checkin.clientcode

data class ClientCodeCheckInViewState(
    val title: String,
    val caption: String,
    val message: String,
    val isSubmittingCode: Boolean,
    val codeInputTitle: String,
    val codeInputValue: String
)
