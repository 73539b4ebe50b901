package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.t_2

import j1.h_2

/**
 * Reads only the two refs and keeps no state between calls. The body matches
 * PromoCodeInputTitleAndShareConstraints line for line, so change both together.
 */
private class MyPromoCodeBoxTitleAndShareConstraints(
    private val titleRef: d_2,
    private val shareButtonRef: d_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 4 keeps the gone margin default, mask 6 both margins.
        n_2.a_2.a(constrainScope.h(), titleRef.b(), h_2.i(12f), 0f, 4, null)
        t_2.a_2.a(constrainScope.g(), titleRef.e(), 0f, 0f, 6, null)
        // Only the title link and this link carry margins, 12f and 16f; the middle link uses 0f.
        t_2.a_2.a(constrainScope.d(), shareButtonRef.e(), h_2.i(16f), 0f, 4, null)
        constrainScope.o(Dimension.a.a())
    }
}
