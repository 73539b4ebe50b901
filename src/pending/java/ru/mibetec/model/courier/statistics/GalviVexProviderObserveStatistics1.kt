package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.GalviVex

internal object GalviVexProviderObserveStatistics1 : Function1<NetworkResource.NetworkResourceState<GalviVex>, Int?> {
    override fun invoke(snapshot: NetworkResource.NetworkResourceState<GalviVex>): Int? {
        // Returns the count of the snapshot's state unchanged, including null.
        return snapshot.state.count
    }
}
