/*
 * Positions a ConstraintLayout child 12dp below the title, starting at the title's start and
 * ending 16dp before the share button's start.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import androidx.compose.ui.unit.Dp

private class PromoCodeInputTitleAndShareConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val shareButtonRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 4 keeps the gone margin default, mask 6 both margins.
        constrainScope.top.linkTo(titleRef.bottom, Dp(12f))
        constrainScope.start.linkTo(titleRef.start)
        constrainScope.end.linkTo(shareButtonRef.start, Dp(16f))
        // Width fills the span between the two horizontal links; left as wrap content, the child
        // would instead be centered between them.
        constrainScope.width = Dimension.fillToConstraints
    }
}
