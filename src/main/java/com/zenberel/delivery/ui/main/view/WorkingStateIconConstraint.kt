package com.zenberel.delivery.ui.main.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * The working switch stands where a tab's icon stands: centred across the parent, 8dp below its
 * top, so iconConstraints can place the caption under it.
 */
internal val WorkingStateIconConstraint: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(parent.top, 8.dp)
}
