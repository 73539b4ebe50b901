package designsystem

import com.talledor.base.ui.compose.theme.Palette

/**
 * The design system's palettes.
 */
object DdsColors {

    @JvmStatic
    fun getDefaultPalette(): Palette = Palette.ORANGE
}
