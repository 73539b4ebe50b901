/*
 * Adapts a Kotlin one-argument function to the expansion listener interface and runs the function
 * on each expansion change.
 */
package com.zenberel.delivery.ui.orders.detail.delegates;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;

import kotlin.jvm.functions.Function1;

final class ActionExpansionListener implements ExpandableContainer.ExpansionListener {
    final Function1 f;

    ActionExpansionListener(Function1 action) {
        f = action;
    }

    @Override
    public final void onExpansionChanged(boolean expanded) {
        // Autoboxes the flag to a Boolean, because Function1 takes an Object argument.
        f.invoke(expanded);
    }
}
