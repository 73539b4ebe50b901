package theming

import com.talledor.base.ui.compose.theme.Palette

/**
 * Holds the palette the app is themed with; DApplication sets it at start.
 */
object ThemeManager {
    var palette: Palette = Palette.ORANGE
}
