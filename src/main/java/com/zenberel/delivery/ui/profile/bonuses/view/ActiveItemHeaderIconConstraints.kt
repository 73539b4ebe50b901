/*
 * Constraint block that places an element beside the referenced icon: its top sits 2 dp below the
 * icon's top and its start 8 dp after the icon's end.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ActiveItemHeaderIconConstraints(val iconRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(iconRef.top, margin = 2.dp)
            start.linkTo(iconRef.end, margin = 8.dp)
        }
    }
}
