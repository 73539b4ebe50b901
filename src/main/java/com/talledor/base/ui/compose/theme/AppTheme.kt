package com.talledor.base.ui.compose.theme

import androidx.compose.runtime.Composable
import designsystem.DesignSystem
import theme.DefaultTheme

/**
 * The theme of the TEA screens' composables; DefaultTheme is the design system's theme.
 */
@Composable
fun AppTheme(theme: DefaultTheme, content: @Composable () -> Unit) {
    DesignSystem.DesignTheme(content)
}
