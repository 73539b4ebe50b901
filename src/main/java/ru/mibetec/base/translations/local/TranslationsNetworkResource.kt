package ru.mibetec.base.translations.local

import app.clock.Clock
import dates.ApiDateFormatter
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import app.translation.TranslationApi
import app.translation.TranslationDto

internal class TranslationsNetworkResource(
    private val stringsPreloadDate: DateTime,
    private val api: TranslationApi,
    private val dao: TranslationDao,
    private val database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    override fun onDataUpdated(data: Any?) {
        saveResponse(data as List<TranslationDto>)
    }

    override fun createData(): List<Translation> = dao.getAll()

    private fun saveResponse(response: List<TranslationDto>) {
        database.runInTransaction {
            dao.insertAll(response.map { Translation(it) })
        }
    }

    /**
     * Example: a last successful update at 12:00 requests changes since 11:55. Before any response, the
     * bundled preload date is the starting point.
     */
    override fun createUpdateRequest(): Single<List<TranslationDto>> {
        // Requests changes since the last successful update (or the bundled preload date), with a five-minute margin
        return observe().firstOrError().flatMap { resourceState ->
            api.query(ApiDateFormatter.format((resourceState.state.lastSuccessfulUpdate ?: stringsPreloadDate).minusMinutes(5)))
        }.map { it.translations }
    }

    /**
     * Updates are due fifteen minutes after the previous one.
     */
    override fun getUpdatePeriod(): Period = Period.minutes(15)
}
