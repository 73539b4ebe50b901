package designsystem

/**
 * The app's Compose design system; its parts hang on this object (DesignSystem.DesignTheme).
 */
object DesignSystem
