/*
 * Holds the reducer's handlers: both the first opening and a later open request leave the state
 * unchanged and emit one OpenPathEffect carrying the path and notification, the path being
 * nullable only on first opening.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Reducer

abstract class ProfileReducer : Reducer {
    fun onFirstOpened(
        msg: ProfileStore.ProfileMsg.FirstOpenedMsg,
        state: ProfileFlowStoreProvider
    ): Pair<Any, Set<Any>> = stateWithEffect(state) {
        ProfileStore.ProfileEffect.OpenPathEffect(msg.link, msg.notification)
    }

    fun onOpenPath(
        msg: ProfileStore.ProfileMsg.OpenPathMsg,
        state: ProfileFlowStoreProvider
    ): Pair<Any, Set<Any>> = stateWithEffect(state) {
        ProfileStore.ProfileEffect.OpenPathEffect(msg.path, msg.notification)
    }
}
