package com.talledor.base.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import designsystem.DesignSystem

/**
 * The design system's theme around a screen's composables: Material colours, light or dark after
 * the system setting.
 */
@Composable
fun DesignSystem.DesignTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkColors() else lightColors(),
        content = content
    )
}
