/*
 * Keeps the list of server locales in the local database, refreshed from the locale API through
 * the WelmeNexResource base class. The overrides supply the base class with the network request, a
 * 15-minute update period, handling for received data and the data to expose. Received responses
 * replace every stored row inside one transaction. Reads come from the DAO, and the locales
 * bundled as a raw JSON resource are used whenever the table is empty.
 */
package ru.mibetec.model.server_locale.local

import app.clock.Clock
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import serverlocale.ServerLocaleDao
import org.joda.time.Period
import app.resources.RawResourceReader2
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.server_locale.ServerLocaleResourceIds
import serverlocales.LocalesResponse
import serverlocales.ServerLocaleDto
import locale.ServerLocaleApi
import serverlocales.toServerLocale

class ServerLocalesListNetworkResource(
    private val api: ServerLocaleApi,
    private val database: DatabaseAccess,
    private val rawResourceReader: RawResourceReader2,
    clock: Clock
) : WelmeNexResource(
    clock, database, "single"
) {

    /**
     * Created once per instance; both createData and saveData read and write through this DAO.
     */
    private val localesDao = database.createDao(ServerLocaleDao::class.java)

    private val cachePeriod = Period.minutes(15)

    // Locales bundled with the app as a raw JSON resource
    private val cachedTypes by lazy {
        // Read and parsed only on the first empty-table read in createData, then kept for the
        // object's lifetime.
        val json = rawResourceReader.read(ServerLocaleResourceIds.titleRes)
        // The TypeToken keeps the generic List<ServerLocaleDto> type, which a plain class literal
        // would lose to erasure.
        val type = object : TypeToken<List<ServerLocaleDto>>() {}.type
        GsonBuilder().create()
            .fromJson<List<ServerLocaleDto>>(json, type)
            .map { it.toServerLocale() }
    }

    override fun createUpdateRequest(): Single<LocalesResponse> = api.queryLocales()

    override fun getUpdatePeriod(): Period = cachePeriod

    override fun onDataUpdated(data: Any?) {
        // The cast fails with an exception if data is null or not a LocalesResponse.
        saveData(data as LocalesResponse)
    }

    // Falls back to the bundled locales while the database is empty
    override fun createData(): List<ServerLocale> {
        // ifEmpty returns the bundled list only when the query returns no rows.
        return localesDao.getAll().ifEmpty { cachedTypes }
    }

    protected fun saveData(response: LocalesResponse) {
        // A null locales field becomes an empty list, so the save clears the table and createData
        // falls back to the bundled locales.
        val newLocales = response.locales?.map { it.toServerLocale() } ?: emptyList()
        // Delete and insert sit in one runInTransaction block, so the old rows are replaced as a
        // unit rather than in two separate steps.
        database.runInTransaction {
            localesDao.deleteAll()
            localesDao.insertAll(newLocales)
        }
    }
}
