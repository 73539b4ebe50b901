/*
 * Constraint function that pins an element to the parent's start edge and places its top directly
 * below the bottom of earningsTitleRef.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EarningsTitleConstraints(
    private val earningsTitleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(earningsTitleRef.bottom)
    }
}
