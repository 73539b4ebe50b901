package designsystem

/**
 * The app's Compose design system; its parts hang on this object (DesignSystem.DesignTheme).
 */
object DesignSystem {

    /** The text styles of the design system. */
    val typography = Typography()
}
