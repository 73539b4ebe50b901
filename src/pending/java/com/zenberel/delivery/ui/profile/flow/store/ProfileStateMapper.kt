package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Transformer

/**
 * Ignores the state and returns new defaults on every call.
 */
class ProfileStateMapper : Transformer<ProfileFlowStoreProvider, ProfileFlowStoreDefaults> {
    override fun apply(state: ProfileFlowStoreProvider): ProfileFlowStoreDefaults =
        ProfileFlowStoreDefaults()
}
