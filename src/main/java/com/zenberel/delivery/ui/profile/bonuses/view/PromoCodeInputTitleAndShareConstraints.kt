package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference as d_2

import androidx.compose.ui.unit.Dp

/**
 * Identical to MyPromoCodeBoxTitleAndShareConstraints; keep the 12f and 16f margins matched across
 * both.
 */
private class PromoCodeInputTitleAndShareConstraints(
    private val titleRef: d_2,
    private val shareButtonRef: d_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 4 keeps the gone margin default, mask 6 both margins.
        constrainScope.top.linkTo(titleRef.bottom, Dp(12f))
        constrainScope.start.linkTo(titleRef.start)
        constrainScope.end.linkTo(shareButtonRef.start, Dp(16f))
        constrainScope.width = Dimension.fillToConstraints
    }
}
