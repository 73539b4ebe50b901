package ru.mibetec.base.ui.alerts

/**
 * How an alert is presented.
 */
enum class AlertStyle {
    /** A dialog in the middle of the screen. */
    POPUP_DIALOG,

    /** A panel that slides up from the bottom of the screen. */
    BOTTOM_SHEET_DIALOG
}
