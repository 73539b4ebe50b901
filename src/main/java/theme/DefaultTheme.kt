package theme

/**
 * The app's one Compose theme (com.talledor.base.ui.compose.theme.AppTheme shows it).
 */
object DefaultTheme
