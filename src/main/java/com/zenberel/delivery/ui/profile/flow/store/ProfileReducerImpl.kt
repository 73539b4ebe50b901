/*
 * Routes each message to the matching ProfileReducer handler; a message that is not a ProfileMsg,
 * or a state that is not a ProfileFlowStoreProvider, throws ClassCastException.
 */
package com.zenberel.delivery.ui.profile.flow.store

object ProfileReducerImpl : ProfileReducer() {
    override fun reduce(
        message: Any,
        currentState: Any
    ): Pair<Any, Set<Any>> = when (val msg = message as ProfileStore.ProfileMsg) {
        is ProfileStore.ProfileMsg.FirstOpenedMsg -> onFirstOpened(msg, currentState as ProfileFlowStoreProvider)
        is ProfileStore.ProfileMsg.OpenPathMsg -> onOpenPath(msg, currentState as ProfileFlowStoreProvider)
    }
}
