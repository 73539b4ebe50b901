package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.t_2

import j1.h_2

/**
 * Same body as PromoCodeInputTitleConstraints; edit both together or the two title placements
 * drift apart.
 */
private class MyPromoCodeBoxTitleConstraints(private val titleRef: d_2) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 6 keeps both margins default, mask 4 only the gone margin.
        t_2.a_2.a(constrainScope.d(), constrainScope.f().c(), 0f, 0f, 6, null)
        // The only nonzero margin, 12f, is taken against titleRef.
        n_2.a_2.a(constrainScope.h(), titleRef.b(), h_2.i(12f), 0f, 4, null)
    }

}
