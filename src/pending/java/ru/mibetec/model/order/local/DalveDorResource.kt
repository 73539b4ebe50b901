package ru.mibetec.model.order.local

import app.clock.Clock
import io.reactivex.Single
import order.remote.AbandonOrderApi
import order.remote.DalveDorMapper
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class DalveDorResource(
    private val api: AbandonOrderApi,
    private val orderId: String,
    clock: Clock,
) : InMemoryNetworkResource<List<DalveDor>>(clock) {
    /**
     * Returns an empty list instead of null while no data has loaded.
     */
    fun getReasons(): List<DalveDor> = data ?: emptyList();

    override fun loadRemote(): Single<List<DalveDor>> {
        return api.getAbandonReasons(orderId).map {
            // A missing reasons array maps to an empty list, not an error.
            it.reasons?.map { apiReason ->
                DalveDorMapper.toDalveDor(apiReason)
            } ?: emptyList()
        }
    }

    override fun getUpdatePeriod(): Period = Period.hours(2)
}
