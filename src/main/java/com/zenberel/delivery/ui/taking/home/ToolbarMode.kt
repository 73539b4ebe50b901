/*
 * Toolbar states; the presenter picks EDIT only while selecting available orders.
 */
package com.zenberel.delivery.ui.taking.home

enum class ToolbarMode {
    IDLE,
    EDIT
}
