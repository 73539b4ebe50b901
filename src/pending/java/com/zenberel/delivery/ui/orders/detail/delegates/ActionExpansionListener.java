package com.zenberel.delivery.ui.orders.detail.delegates;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;

import functions.OneArgFunction;

final class ActionExpansionListener implements ExpandableContainer.ExpansionListener {
    final OneArgFunction f;

    ActionExpansionListener(OneArgFunction action) {
        f = action;
    }

    @Override
    public final void onExpansionChanged(boolean expanded) {
        // The boolean is boxed before reaching f. A null f throws on the first change.
        f.invoke(expanded);
    }
}
