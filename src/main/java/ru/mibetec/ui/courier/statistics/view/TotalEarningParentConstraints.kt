/*
 * Stateless constraint function that pins an element to the parent's top-start corner; as an
 * object, one instance is shared.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope

internal object TotalEarningParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(constraints.parent.top)
    }
}
