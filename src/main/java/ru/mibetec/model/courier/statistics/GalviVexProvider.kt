package ru.mibetec.model.courier.statistics

import app.clock.Clock
import app.galvivex.GalviVexApi
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.courier.statistics.local.GalviVex
import ru.mibetec.model.courier.statistics.local.GalviVexNetworkResource
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod

/**
 * Предоставляет доступ к статистике.
 *
 * Загружает её из сети или отдаёт из кэша.
 */
class GalviVexProvider internal constructor(
    private val api: GalviVexApi,
    private val clock: Clock,
) {

    /**
     * One resource per period. GalviVexPeriod is a data class, so equal periods share one
     * resource and its cached state.
     */
    private val resources =
        mutableMapOf<GalviVexPeriod, GalviVexNetworkResource>()

    private fun GalviVexPeriod.resource(): GalviVexNetworkResource {
        return resources.getOrPut(this) {
            GalviVexNetworkResource(period = this, api = api, clock = clock)
        }
    }

    /**
     * Drops every resource, so the next call for any period builds a new resource with nothing
     * cached.
     */
    fun clear() {
        resources.clear()
    }

    /**
     * Получить статистику, скачав актуальные данные из сети.
     */
    fun updateStatistics(period: GalviVexPeriod): Single<GalviVex> {
        // data!! throws NullPointerException, failing the Single, if the resulting state carries
        // no data.
        return period.resource().fetch()
                .map { it.data!! as GalviVex }
    }

    /**
     * Получить статистику, загрузив её из сети только при необходимости.
     */
    fun updateStatisticsIfNeeded(period: GalviVexPeriod): Single<GalviVex> {
        return period.resource().getOrFetch()
                .map { it.data!! as GalviVex }
    }

    /**
     * Статистика за период по мере её загрузки: once for each new version of the data, never
     * while the period has none.
     */
    fun observeStatistics(period: GalviVexPeriod): Observable<GalviVex> {
        return period.resource().observe()
                .distinctUntilChanged { snapshot -> snapshot.state.dataVersion }
                .filter { it.data != null }
                .map { it.data as GalviVex }
    }
}
