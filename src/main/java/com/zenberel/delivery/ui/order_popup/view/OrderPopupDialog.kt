/*
 * Describes a dialog with an icon, optional title, message and comment, and up to two buttons,
 * each pairing a title with a click callback.
 */
package com.zenberel.delivery.ui.order_popup.view

data class OrderPopupDialog(
    val icon: Icon,
    val title: String?,
    val message: String?,
    val positiveButton: Button?,
    val negativeButton: Button?,
    val activityChangeComment: String?
) {

    data class Button(
        val title: String,
        val onClick: () -> Unit
    )

    enum class Icon {
        SUCCESS, WARNING
    }
}
