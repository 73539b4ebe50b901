/*
 * Pins the header box to the parent's top-start corner, as a constraint block usable wherever a
 * ConstrainScope lambda is expected.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ActiveItemHeaderBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
