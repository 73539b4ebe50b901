package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import androidx.compose.ui.unit.Dp

/**
 * Same body as PromoCodeInputTitleConstraints; edit both together or the two title placements
 * drift apart.
 */
private class MyPromoCodeBoxTitleConstraints(private val titleRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 6 keeps both margins default, mask 4 only the gone margin.
        constrainScope.end.linkTo(constrainScope.parent.end)
        // The only nonzero margin, 12f, is taken against titleRef.
        constrainScope.top.linkTo(titleRef.bottom, Dp(12f))
    }

}
