package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import designsystem.DesignSystem
import androidx.compose.material.IconButton as MaterialIconButton

/**
 * A button showing the drawable [icon] in its own colours; a tap calls [clickAction].
 */
@Composable
fun DesignSystem.IconButton(
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
) {
    MaterialIconButton(onClick = clickAction, modifier = modifier) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
    }
}
