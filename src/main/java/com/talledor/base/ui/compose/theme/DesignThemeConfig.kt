package com.talledor.base.ui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import designsystem.DesignSystem
import theme.ThemeConfig

/**
 * The design system's theme for a screen that names its configuration and background colour.
 */
@Composable
fun DesignTheme(config: ThemeConfig, backgroundColor: Color, content: @Composable () -> Unit) {
    DesignSystem.DesignTheme {
        Box(Modifier.background(backgroundColor)) { content() }
    }
}
