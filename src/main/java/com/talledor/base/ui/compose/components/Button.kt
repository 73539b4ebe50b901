package com.talledor.base.ui.compose.components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talledor.base.ui.compose.theme.LocalDesignColors
import designsystem.DesignSystem
import androidx.compose.material.Button as MaterialButton

/**
 * How a design-system button is filled: the primary one in the accent colour, the secondary one
 * in the background colour.
 */
enum class ButtonStyle {
    PRIMARY, SECONDARY;

    companion object {
        val primary = PRIMARY
        val secondary = SECONDARY
    }
}

/**
 * A text button that calls [action] when tapped.
 */
@Composable
fun DesignSystem.Button(
    text: String,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
) {
    val colors = LocalDesignColors.current
    MaterialButton(
        onClick = action,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (style == ButtonStyle.PRIMARY) colors.accent else colors.background,
            contentColor = if (style == ButtonStyle.PRIMARY) Color.White else colors.content,
        ),
    ) {
        Text(text)
    }
}
