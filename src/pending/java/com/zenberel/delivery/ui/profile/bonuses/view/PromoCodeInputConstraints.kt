package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.t_2

/**
 * An object, not a class, because it captures no refs; every link targets constrainScope.f() with
 * zero margin.
 */
private object PromoCodeInputConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 6 keeps both margins default.
        n_2.a_2.a(constrainScope.h(), constrainScope.f().f(), 0f, 0f, 6, null)
        t_2.a_2.a(constrainScope.g(), constrainScope.f().e(), 0f, 0f, 6, null)
        t_2.a_2.a(constrainScope.d(), constrainScope.f().c(), 0f, 0f, 6, null)
        constrainScope.o(Dimension.a.a())
    }
}
