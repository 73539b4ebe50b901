/*
 * Draws a 36 by 24 dp box, constrained in the enclosing ConstraintLayout through the given
 * reference, with a centred switch whose position comes from the working state. Toggling does not
 * change the switch itself; it only calls onClicked, so the switch moves only when the caller
 * passes a new state.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.Switch
import com.talledor.base.ui.compose.components.SwitchColorScheme
import com.zenberel.delivery.ui.main.store.MainViewState
import components.Components

@Composable
internal fun ConstraintLayoutScope.WorkingStateSwitch(
    iconRef: ConstrainedLayoutReference,
    state: MainViewState.WorkingState,
    onClicked: () -> Unit
) {
    // Callers must pass the Idle state, because any other WorkingState makes this cast throw.
    val isWorking = (state as MainViewState.WorkingState.Idle).isWorking
    Box(
        modifier = Modifier
            .size(width = 36.dp, height = 24.dp)
            .constrainAs(iconRef, WorkingStateIconConstraint)
    ) {
        Components.Switch(
            checked = isWorking,
            onCheckedChange = { onClicked.invoke() },
            modifier = Modifier.align(Alignment.Center),
            colorScheme = SwitchColorScheme.POSITIVE_NEGATIVE
        )
    }
}
