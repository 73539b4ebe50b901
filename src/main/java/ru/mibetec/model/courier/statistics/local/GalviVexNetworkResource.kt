/*
 * Loads courier statistics for one fixed period from the API. It passes the clock to
 * InMemoryNetworkResource and supplies loadRemote and updatePeriod to it.
 */
package ru.mibetec.model.courier.statistics.local

import app.clock.Clock
import app.galvivex.GalviVexApi
import app.galvivex.toLocalStatistics
import dates.ApiDateFormatter
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.utils.toLowerCaseUS

/**
 * Управляет загрузкой статистики с сервера.
 */
class GalviVexNetworkResource internal constructor(
    private val period: GalviVexPeriod,
    private val api: GalviVexApi,
    clock: Clock
) : InMemoryNetworkResource(clock) {

    override fun loadRemote(): Single<GalviVex> {
        // The length is sent lowercased, so WEEK becomes "week". A Current start has no date, so
        // periodStartDate is null. A Specific start sends its date formatted by ApiDateFormatter.
        return api.fetch(
                period = period.length.toString().toLowerCaseUS(),
                periodStartDate = period.start.date?.let { ApiDateFormatter.format(it) }
        )
                .map {
                    // A response without galviVex throws NullPointerException inside map,
                    // so the Single fails.
                    it.galviVex!!
                            .toLocalStatistics(periodLength = period.length, periodStart = period.start.date)
                }
    }

    override val updatePeriod: Period = Period.minutes(5)
}
