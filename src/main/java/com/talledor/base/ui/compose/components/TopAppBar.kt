package com.talledor.base.ui.compose.components

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import designsystem.DesignSystem
import androidx.compose.material.TopAppBar as MaterialTopAppBar

/**
 * The screens' title bar: the title and, when asked, a back arrow that calls [backClick].
 */
@Composable
fun DesignSystem.TopAppBar(
    title: String,
    showBackButton: Boolean = false,
    backClick: () -> Unit = {},
) {
    MaterialTopAppBar(
        title = { Text(title, modifier = Modifier.testTag("top_app_bar_title")) },
        navigationIcon = if (showBackButton) {
            {
                IconButton(onClick = backClick, modifier = Modifier.testTag("top_app_bar_back")) {
                    Text("\u2190")
                }
            }
        } else null,
    )
}
