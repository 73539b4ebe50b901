package com.talledor.base.ui.compose.theme

/**
 * Brand colour palettes the app can be themed with.
 */
enum class Palette {
    ORANGE;

    companion object {
        /**
         * Matches the name ignoring case; an unknown name gives ORANGE.
         */
        fun fromName(name: String): Palette =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: ORANGE
    }
}
