package com.zenberel.delivery.ui.main.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Bias 0f keeps the element at the top of the space between the icon and the parent bottom instead
 * of centring it.
 */
internal fun iconConstraints(iconRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    // Places the element below the icon, spanning the parent with 2dp margins
    linkTo(
        start = parent.start,
        end = parent.end,
        startMargin = 2.dp,
        endMargin = 2.dp
    )
    linkTo(
        top = iconRef.bottom,
        bottom = parent.bottom,
        topMargin = 2.dp,
        bottomMargin = 2.dp,
        bias = 0f,
    )
}
