package com.zenberel.delivery.ui.profile.flow.store

/**
 * Stateless, so a single shared instance serves every store.
 */
object ProfileReducerImpl : ProfileReducer() {
    override fun reduce(
        msg: ProfileStore.ProfileMsg,
        state: ProfileFlowStoreProvider
    ): Pair<ProfileFlowStoreProvider, ProfileStore.ProfileCommand> = when (msg) {
        is ProfileStore.ProfileMsg.FirstOpenedMsg -> onFirstOpened(msg, state)
        is ProfileStore.ProfileMsg.OpenPathMsg -> onOpenPath(msg, state)
    }
}
