/*
 * Maps a network resource state to the data version of its inner state, which may be null.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState

internal object ClientConfigVersionMapper :
    Function1<NetworkResourceState, Int?> {
    override fun invoke(snapshot: NetworkResourceState): Int? {
        return snapshot.state.dataVersion
    }
}
