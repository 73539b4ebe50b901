/*
 * Three kinds of order bottom button, and an exhaustive when must handle each.
 */
package com.zenberel.delivery.ui.order_bottom_button

enum class ButtonType {
    IMPORTANT,
    NORMAL,
    DARK,
}
