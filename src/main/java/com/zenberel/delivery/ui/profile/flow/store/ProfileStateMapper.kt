/*
 * Maps every state to a new ProfileFlowStoreDefaults, ignoring the state's contents entirely.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Mapper

class ProfileStateMapper : Mapper<ProfileFlowStoreProvider, ProfileFlowStoreDefaults> {
    override fun apply(state: ProfileFlowStoreProvider): ProfileFlowStoreDefaults =
        ProfileFlowStoreDefaults()
}
