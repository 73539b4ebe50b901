package com.talledor.base.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours a design-system screen draws with: dark or light, in one of the brand palettes.
 */
class DesignColors(val isDark: Boolean, val palette: Palette) {

    val background: Color = if (isDark) Color.Black else Color.White

    val content: Color = if (isDark) Color.White else Color.Black

    /** Dims what lies under a mask or a control bar, over the camera preview for example. */
    val scrim: Color = Color(0x99000000)

    val accent: Color = when (palette) {
        Palette.ORANGE -> Color(0xFFFF8A00)
    }
}

fun createDesignColors(isDark: Boolean, palette: Palette): DesignColors = DesignColors(isDark, palette)

/** The colours of the screen being composed; light orange unless a screen provides its own. */
val LocalDesignColors = staticCompositionLocalOf { DesignColors(false, Palette.ORANGE) }
