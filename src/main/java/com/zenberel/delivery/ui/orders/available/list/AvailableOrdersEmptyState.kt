/*
 * Describes what the available-orders screen shows when there are no items: optional title,
 * required message, spinner and pull-to-refresh flags, and an optional button whose ButtonType
 * tells the presenter which action to run.
 */
package com.zenberel.delivery.ui.orders.available.list

data class AvailableOrdersEmptyState(
    val title: CharSequence? = null,
    val message: CharSequence,
    val isLoadingIndicatorVisible: Boolean = false,
    val isPullToRefreshEnabled: Boolean = false,
    val button: Button? = null
) {

    data class Button(
        val title: CharSequence,
        val type: ButtonType
    )

    sealed class ButtonType {
        object Retry : ButtonType()
        object ContactSupport : ButtonType()
        object TopUp : ButtonType()
        object ShowFilters : ButtonType()
        object OpenSettings : ButtonType()
        class OpenUrl(val url: String) : ButtonType()
        object Refresh : ButtonType()
    }
}
