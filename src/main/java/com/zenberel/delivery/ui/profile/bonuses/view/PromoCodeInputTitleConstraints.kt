package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import androidx.compose.ui.unit.Dp

/**
 * Same body as MyPromoCodeBoxTitleConstraints; change both together.
 */
private class PromoCodeInputTitleConstraints(private val titleRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 6 keeps both margins default, mask 4 only the gone margin.
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(titleRef.bottom, Dp(12f))
    }

}
