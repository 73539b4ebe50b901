/*
 * Maps each bonus kind to a background color, choosing a light or dark palette from
 * AppTheme.colors.isLight.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import theme.AppTheme

enum class BonusColorScheme {
    KICK_START,
    PERIOD,
    REFERRER,
    REGISTRATION,
    REPEATABLE;

    @Composable
    fun backgroundColor(): Color = if (AppTheme.colors.isLight) {
        when (this) {
            KICK_START -> Color(0xFFFFEACC)
            PERIOD -> Color(0xFFE5F5D9)
            REFERRER -> Color(0xFFF4F4F4)
            REGISTRATION -> Color(0xFFFFEACC)
            REPEATABLE -> Color(0xFFE5F5D9)
        }
    } else {
        when (this) {
            KICK_START -> Color(0xFF6C4A1C)
            PERIOD -> Color(0xFF38551C)
            REFERRER -> Color(0xFF696665)
            REGISTRATION -> Color(0xFF6C4A1C)
            REPEATABLE -> Color(0xFF38551C)
        }
    }
}
