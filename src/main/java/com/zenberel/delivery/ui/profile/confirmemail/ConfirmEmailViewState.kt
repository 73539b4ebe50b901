/*
 * Immutable screen state; body is a CharSequence so it can hold the HTML-formatted text.
 */
package com.zenberel.delivery.ui.profile.confirmemail

data class ConfirmEmailViewState(
    val title: String,
    val imageResId: Int,
    val header: String,
    val body: CharSequence,
    val acceptButtonText: String,
    val repeatButtonText: String,
    val isRequestingMail: Boolean
)
