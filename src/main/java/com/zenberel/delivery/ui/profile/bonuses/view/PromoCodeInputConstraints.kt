/*
 * Pins a ConstraintLayout child to the top of its parent and spans it across the parent's full
 * width.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * An object, since the block captures no references and one instance can serve every use.
 */
private object PromoCodeInputConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Default-argument calls: mask 6 keeps both margins default.
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}
