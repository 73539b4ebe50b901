package com.talledor.base.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.DesignSystem
import androidx.compose.material.TextField as MaterialTextField

/**
 * A one-line text field showing [value]; edits go to [onValueChange], and [hint] shows while it is
 * empty.
 */
@Composable
fun DesignSystem.TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
) {
    MaterialTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        placeholder = hint?.let { { Text(it) } },
    )
}
