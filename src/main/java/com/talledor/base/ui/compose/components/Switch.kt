package com.talledor.base.ui.compose.components

import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.Components
import androidx.compose.material.Switch as MaterialSwitch

/**
 * The design system's switch: a Material switch coloured after [colorScheme].
 */
@Composable
fun Components.Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    colorScheme: SwitchColorScheme,
) {
    val colors = when (colorScheme) {
        SwitchColorScheme.POSITIVE_NEGATIVE -> SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color(0xFF2E9E4F),
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color(0xFFD93A3A),
            uncheckedTrackAlpha = 1f,
        )
    }
    MaterialSwitch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, colors = colors)
}
