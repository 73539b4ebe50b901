package components

/**
 * The design system's shared components hang on this object (Components.Switch).
 */
object Components
