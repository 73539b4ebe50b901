/*
 * Constraint block that places an element 12 dp below the icon and spans it from the title's start
 * edge to the parent's end.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActiveItemHeaderTitleConstraints(
    val iconRef: ConstrainedLayoutReference,
    val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(iconRef.bottom, margin = 12.dp)
            start.linkTo(titleRef.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width equal the start-to-end gap set above, rather than
            // the element's own measured content width.
            width = Dimension.fillToConstraints
        }
    }
}
