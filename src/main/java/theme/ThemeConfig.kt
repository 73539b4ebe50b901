package theme

/**
 * The theme configuration the main screen hands to DesignTheme (the app has one theme).
 */
object ThemeConfig
