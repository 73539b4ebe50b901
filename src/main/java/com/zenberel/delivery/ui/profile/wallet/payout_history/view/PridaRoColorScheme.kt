/*
 * Maps each payout state to a background color, picking separate colors for light and dark themes.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

enum class PridaRoColorScheme {
    CREATED,
    IN_PROGRESS,
    COMPLETED_WITH_ERROR,
    COMPLETED_SUCCESSFULLY;

    @Composable
    fun backgroundColor(): Color =
        if (AppTheme.colors.isLight) {
            when (this) {
                CREATED -> AppTheme.colors.warningBackground
                IN_PROGRESS -> Color(0xFFDDF1CC)
                COMPLETED_WITH_ERROR -> AppTheme.colors.errorBackground
                COMPLETED_SUCCESSFULLY -> AppTheme.colors.neutralBackground
            }
        } else {
            // Dark mode uses a fixed color for every state.
            when (this) {
                CREATED -> Color(0xFF6C4B1C)
                IN_PROGRESS -> Color(0xFF39551C)
                COMPLETED_WITH_ERROR -> Color(0xFF6C2E1C)
                COMPLETED_SUCCESSFULLY -> Color(0xFF696665)
            }
        }
}
