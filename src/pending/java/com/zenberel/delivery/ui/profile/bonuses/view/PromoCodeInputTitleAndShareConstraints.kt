package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.t_2

import j1.h_2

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
        n_2.a_2.a(constrainScope.h(), titleRef.b(), h_2.i(12f), 0f, 4, null)
        t_2.a_2.a(constrainScope.g(), titleRef.e(), 0f, 0f, 6, null)
        t_2.a_2.a(constrainScope.d(), shareButtonRef.e(), h_2.i(16f), 0f, 4, null)
        constrainScope.o(Dimension.a.a())
    }
}
