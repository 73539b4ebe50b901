/*
 * Holds two fixed colour sets and picks one by the system dark setting. The choice happens on each
 * composable read, so the colours follow the setting as composition reruns.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colours the app's composables read; light or dark after the system setting.
 */
object AppTheme {

    /**
     * The getter is composable, so it can only be read inside composition.
     */
    val colors: AppColors
        @Composable
        get() = if (isSystemInDarkTheme()) DarkColors else LightColors

    class AppColors(
        val isLight: Boolean,
        val warningBackground: Color,
        val errorBackground: Color,
        val neutralBackground: Color,
    )

    /**
     * Each colour is a packed ARGB value in Compose's Color(Long) form.
     */
    private val LightColors = AppColors(
        isLight = true,
        warningBackground = Color(0xFFFFEACC),
        errorBackground = Color(0xFFFFDDD6),
        neutralBackground = Color(0xFFF4F4F4),
    )

    private val DarkColors = AppColors(
        isLight = false,
        warningBackground = Color(0xFF6C4B1C),
        errorBackground = Color(0xFF6C2E1C),
        neutralBackground = Color(0xFF696665),
    )
}
