/*
 * Loads abandon reasons for one order from the API, mapping each to DalveDor, and exposes the base
 * resource's current data as a typed list.
 */
package ru.mibetec.model.order.local

import app.clock.Clock
import io.reactivex.Single
import order.remote.AbandonOrderApi
import order.remote.toDalveDor
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class DalveDorResource(
    private val api: AbandonOrderApi,
    private val orderId: String,
    clock: Clock,
) : InMemoryNetworkResource(clock) {
    /**
     * Returns an empty list while currentData is null, for example before any load.
     */
    fun getReasons(): List<DalveDor> = currentData as List<DalveDor>? ?: emptyList();

    override fun loadRemote(): Single<List<DalveDor>> {
        return api.getAbandonReasons(orderId).map {
            // A missing reasons field maps to an empty list instead of failing.
            it.reasons?.map { apiReason ->
                apiReason.toDalveDor()
            } ?: emptyList()
        }
    }

    /**
     * Two-hour update period handed to the base class.
     */
    override val updatePeriod: Period = Period.hours(2)
}
