package com.talledor.base.ui.compose.components

/**
 * How a [Switch] colours its two positions.
 */
enum class SwitchColorScheme {
    /**
     * On is green (positive), off is red (negative).
     */
    POSITIVE_NEGATIVE,
}
