/*
 * Network resource that fetches recommendation types, maps each API item through
 * RecommendationTypeMapper, and keeps the result in memory with a fifteen-minute update period.
 */
package ru.mibetec.model.recommendationtypes.local

import app.clock.Clock
import io.reactivex.Single
import org.joda.time.Period
import recommendations.RecommendationTypeMapper
import recommendations.RecommendationTypesApi
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class RecommenderTypeResource (
    private val api: RecommendationTypesApi,
    clock: Clock,
) : InMemoryNetworkResource(clock) {
    override fun loadRemote(): Single<List<RecommenderType>> {
        // An empty items list gives an empty list, and API errors propagate through the Single.
        return api.fetch().map { res ->
            res.items.map { item -> RecommendationTypeMapper.map(item) }
        }
    }

    override val updatePeriod: Period
        get() = Period.minutes(15)
}
