/*
 * Immutable screen state built by RateClientViewModel; a null button means no submit action is
 * shown.
 */
package com.zenberel.delivery.ui.orders.rate

data class RateClientViewState(
    val description: String,
    val isEditingAllowed: Boolean,
    val isSendingRating: Boolean,
    val rating: Int,
    val comment: String,
    val hint: String,
    val button: Button?
) {
    data class Button(
        val enabled: Boolean,
        val text: String
    )
}
